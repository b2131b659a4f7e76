/* Stand-in for the Baidu Map SDK's MapPoi (not served by any registry): a tapped point of
 * interest; the app's click listeners receive it but read nothing from it. */
package com.baidu.mapapi.map;

/**
 * Empty here; the SDK's MapPoi carries a name, position and id.
 */
public class MapPoi {
}
