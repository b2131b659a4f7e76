/*
 * Both valid() and isStatus() return the same flag; status is false and encouragement null
 * whenever the body lacks them.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.xutils.http.annotation.HttpResponse;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

import java.lang.reflect.Type;

/**
 * A server answer: whether it succeeded and, after registering, the welcome text. xUtils reads it
 * from the JSON body through its Parser.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@HttpResponse(parser = LoginResponse.Parser.class)
public class LoginResponse {
    private boolean status;
    private String encouragement;

    /**
     * Lacks a get or is prefix, so Jackson does not treat it as a property when writing this
     * class.
     */
    public boolean valid() {
        return status;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getEncouragement() {
        return encouragement;
    }

    public void setEncouragement(String encouragement) {
        this.encouragement = encouragement;
    }

    @Override
    public String toString() {
        return "LoginResponse{status=" + status + ", encouragement=" + encouragement + "}";
    }

    public static class Parser implements ResponseParser {

        /**
         * Empty: the raw request is not inspected before parse runs.
         */
        @Override
        public void checkResponse(UriRequest request) {
        }

        @Override
        public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
            // Builds a new ObjectMapper per body and binds into resultClass; extra keys are
            // skipped by @JsonIgnoreProperties, and a malformed body makes readValue throw out of
            // parse.
            return new ObjectMapper().readValue(result, resultClass);
        }
    }
}
