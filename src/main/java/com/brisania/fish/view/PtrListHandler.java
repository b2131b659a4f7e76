package com.brisania.fish.view;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Lets the frame pull only while the list is at its top, and hands a started refresh to the
 * list's refresh listener.
 */
class PtrListHandler implements PtrHandler {
    final PtrListView ptrListView;

    PtrListHandler(PtrListView ptrListView) {
        this.ptrListView = ptrListView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the inner list rather than the content view the frame passes, so only a list
        // scrolled to its top can be pulled.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, ptrListView.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (ptrListView.refreshListener != null) {
            ptrListView.refreshListener.onRefresh();
        }
    }
}
