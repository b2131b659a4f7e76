/*
 * Starts a fresh tide request when the user pulls the tide view down; checkCanDoRefresh is
 * inherited from PtrDefaultHandler.
 */
package com.brisania.fish.fragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class TideRefreshHandler extends PtrDefaultHandler {

  private final TideInfoFragment host;

  TideRefreshHandler(final TideInfoFragment host) {
    this.host = host;
  }

  @Override
  public void onRefreshBegin(final PtrFrameLayout frame) {
    this.host.requestTideData();
  }
}
