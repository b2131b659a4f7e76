package com.brisania.fish.view;

class BannerRunnable implements Runnable {
    final BannerView banner;

    BannerRunnable(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        while(true) {
            if(this.banner.autoScroll) {
                this.banner.handler.sendEmptyMessage(this.banner.pageIndex.get());
                this.banner.moveToNext();
            }
        }
    }
}
