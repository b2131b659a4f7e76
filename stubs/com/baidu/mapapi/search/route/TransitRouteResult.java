/* Stand-in for the Baidu Map SDK's TransitRouteResult (not served by any registry): the answer to a
 * transit route search, which the app never starts. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
