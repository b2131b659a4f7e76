/*
 * Serializable type with no fields or methods of its own, only a serial version.
 */
package com.brisania.fish.entity;

import java.io.Serializable;

public class EventEntity implements Serializable {
	private static final long serialVersionUID = 4888624484509449006L;

}
