/*
 * Scales design sizes, written for a 720 by 1280 reference screen, to the actual screen in pixels,
 * and builds layout params from them. Horizontal values use screenWidth/720 and vertical ones use
 * screenHeight/1280, while some helpers scale both axes by one ratio. The LinearLayout and
 * RelativeLayout builders choose width and height handling from a flag string, then scale each
 * margin that is not -1. The View helpers overwrite the size fields of the view's existing params
 * and return that same object.
 */
package com.brisania.fish.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.Serializable;

public class AjustmentScreen implements Serializable{
    private final int STANDARD_WIDTH=720;
    private final int STANDARD_HEIGHT=1280;
    int screenWidth;
    int screenHeight;
    /**
     * Used only by calculateCurrentTextSize, to turn a scaled pixel size back into scaled-density
     * units.
     */
    float scaleddensity;
    /**
     * Takes height before width, the reverse of the field order above.
     */
    public AjustmentScreen(int h,int w,float scaleddensity){
        this.screenHeight=h;
        this.screenWidth=w;
        this.scaleddensity=scaleddensity;
    }
    /**
     * Casting to float first keeps the ratio from being lost to integer division, and the result
     * is truncated. For example, 100 on a 1920-high screen gives 100*1920/1280 = 150.
     */
    public int calculateCurrentNormalSizeViaHeight(int size){
        return (int)((float)size*screenHeight/STANDARD_HEIGHT);
    }
    public int calculateCurrentNormalSizeViaWidth(int size){
        return (int)((float)size*screenWidth/STANDARD_WIDTH) ;
    }
    /**
     * Uses the same height scaling, then divides by scaleddensity. With height 1920 and density 3,
     * 30 becomes 30*1920/1280/3 = 15.
     */
    public int calculateCurrentTextSize(int size){
        return (int)((float)size*screenHeight/STANDARD_HEIGHT/scaleddensity);
    }
    /**
     * Gives the same result as calculateCurrentNormalSizeViaHeight.
     */
    public int calculateCurrentTextSizePx(int size){
        return (int)((float)size*screenHeight/STANDARD_HEIGHT);
    }
    /**
     * Float variant of width scaling with no truncation: 10.5 on a 1080-wide screen gives 15.75.
     */
    public float calculateCurrentNormalSizeViaWidthF(float size){
        return (screenWidth*size/STANDARD_WIDTH) ;
    }
    /**
     * The "input" flag scales width by the width ratio and height by the height ratio,
     * "input_viaheight" scales both by the height ratio, and "wrap_content_h" scales only the
     * width. "just_input" uses the raw pixels, while "match_parent_w" and "wrap_content" ignore
     * width and height. A margin of -1 leaves that margin unset; left and right margins scale by
     * width, top and bottom by height.
     */
    public LinearLayout.LayoutParams getLayoutParamsForLLayout(String flag,int width,int height,int leftMargin,int topMargin,int rightMargin,int bottonMargin){
        LinearLayout.LayoutParams params=null;
        if(flag.equals("input")){
            params=new LinearLayout.LayoutParams(
                    (int) ((float) width * screenWidth / STANDARD_WIDTH),
                    (int) ((float) height * screenHeight / STANDARD_HEIGHT));

        }else if(flag.equals("match_parent_w")){
            params=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
        }else if(flag.equals("wrap_content")){
            params=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
        }else if(flag.equals("just_input")){
            params=new LinearLayout.LayoutParams(
                    width,
                    height
            );
        }else if(flag.equals("input_viaheight")){
            params=new LinearLayout.LayoutParams(
                    (int) ((float) width * screenHeight / STANDARD_HEIGHT),
                    (int) ((float) height * screenHeight / STANDARD_HEIGHT));

        }else if(flag.equals("wrap_content_h")){
            params=new LinearLayout.LayoutParams(
                    (int) ((float) width * screenWidth / STANDARD_WIDTH),
                    LinearLayout.LayoutParams.WRAP_CONTENT);

        }
        // For example, a leftMargin of 36 on a 1080-wide screen becomes 36*1080/720 = 54.
        if(leftMargin!=-1)params.leftMargin=calculateCurrentNormalSizeViaWidth(leftMargin);
        if(topMargin!=-1)params.topMargin=calculateCurrentNormalSizeViaHeight(topMargin);
        if(rightMargin!=-1)params.rightMargin=calculateCurrentNormalSizeViaWidth(rightMargin);
        if(bottonMargin!=-1)params.bottomMargin=calculateCurrentNormalSizeViaHeight(bottonMargin);


        return  params;
    }
    /**
     * Follows the same scheme as the LinearLayout builder with its own flags. "match_parent" fills
     * only the width, "match_parent_h" only the height and "match_parent_all" both, and
     * "input_via_h" scales both sides by the height ratio.
     */
    public RelativeLayout.LayoutParams getLayoutParamsForRlLayout(String flag, int width,
                                                                  int height, int leftMargin,
                                                                  int topMargin, int rightMargin,
                                                                  int bottonMargin){
        RelativeLayout.LayoutParams params=null;
        if(flag.equals("input")){
            params=new RelativeLayout.LayoutParams(
                    (int)((float) width * screenWidth / STANDARD_WIDTH),
                    (int) ((float) height * screenHeight / STANDARD_HEIGHT));

        }else if(flag.equals("match_parent")){
            params=new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
        }else if(flag.equals("wrap_content")){
            params=new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
        }else if(flag.equals("match_parent_h")){
            params=new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
        }else if(flag.equals("just_input")){
            params=new RelativeLayout.LayoutParams(
                    width,
                    height
            );
        }else if (flag.equals("match_parent_all")){
            params=new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
        }else if(flag.equals("wrap_content_h")){
            params = new RelativeLayout.LayoutParams(
                    (int) ((float) width * screenWidth / STANDARD_WIDTH),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }else if(flag.equals("input_via_h")){
            params=new RelativeLayout.LayoutParams(
                    (int) ((float) width * screenHeight / STANDARD_HEIGHT),
                    (int) ((float) height * screenHeight / STANDARD_HEIGHT));
        }

        if(leftMargin!=-1)params.leftMargin=calculateCurrentNormalSizeViaWidth(leftMargin);
        if(topMargin!=-1)params.topMargin=calculateCurrentNormalSizeViaHeight(topMargin);
        if(rightMargin!=-1)params.rightMargin=calculateCurrentNormalSizeViaWidth(rightMargin);
        if(bottonMargin!=-1)params.bottomMargin=calculateCurrentNormalSizeViaHeight(bottonMargin);
        return params;
    }
    /**
     * 得到的是view的父布局的layoutParms
     */
    public ViewGroup.LayoutParams getLayoutParamsViaH(View view,int w,int h){
         ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
        // Both dimensions use the height ratio, so a square design size stays square on screens
        // whose aspect differs from 720:1280.
        layoutParams.height=(int) ((float)h*screenHeight/STANDARD_HEIGHT);
        layoutParams.width=(int) ((float)w*screenHeight/STANDARD_HEIGHT);
        return layoutParams;
    }
    /**
     * Height is scaled by the height ratio, while width is taken as raw pixels.
     */
    public ViewGroup.LayoutParams getLayoutParamsViaInputW(View view,int w,int h){
        ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
        layoutParams.height=(int) ((float)h*screenHeight/STANDARD_HEIGHT);
        layoutParams.width=w;
        return layoutParams;
    }
    /**
     * Width is scaled by the width ratio, and height is set to the WRAP_CONTENT value shared by
     * all LayoutParams classes.
     */
    public ViewGroup.LayoutParams getLayoutParamsViaWAndWrapContentH(View view,int w){
        ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
        layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width=(int) ((float)w*screenWidth/STANDARD_WIDTH);
        return layoutParams;
    }
    /**
     * Both dimensions use the width ratio, the counterpart of getLayoutParamsViaH.
     */
    public ViewGroup.LayoutParams getLayoutParamsViaW(View view,int w,int h){
        ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
        layoutParams.height=(int) ((float)h*screenWidth/STANDARD_WIDTH);
        layoutParams.width=(int) ((float)w*screenWidth/STANDARD_WIDTH);
        return layoutParams;
    }
    /**
     * Each axis uses its own ratio. For example, 100x100 becomes 150x150 on 1080x1920 and 150x182
     * on 1080x2340.
     */
    public ViewGroup.LayoutParams getLayoutParamsViaWH(View view,int w,int h){
        ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
        layoutParams.height=(int) ((float)h*screenHeight/STANDARD_HEIGHT);
        layoutParams.width=(int) ((float)w*screenWidth/STANDARD_WIDTH);
        return layoutParams;
    }


}
