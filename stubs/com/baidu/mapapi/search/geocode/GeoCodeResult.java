/* Stand-in for the Baidu Map SDK's GeoCodeResult (not served by any registry): the answer to an
 * address lookup, which the app never asks for. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
