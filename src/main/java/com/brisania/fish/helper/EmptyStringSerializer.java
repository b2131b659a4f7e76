/*
 * Jackson serializer that ignores the value it is given and writes an empty JSON string, so any
 * property bound to it serializes as "".
 */
package com.brisania.fish.helper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

class EmptyStringSerializer extends JsonSerializer<Object> {

    @Override
    public void serialize(Object value, JsonGenerator jgen,
                          SerializerProvider provider) throws IOException {
        jgen.writeString("");
    }
}
