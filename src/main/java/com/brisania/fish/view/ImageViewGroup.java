/*
 * Lays out up to nine images as square thumbnails, in horizontal rows stacked in a vertical white
 * container, and loads each one through the shared Universal Image Loader instance. setImages
 * stores the URLs and, depending on the value given to setFlag, builds either a uniform grid
 * (layoutGrid) or a count-specific arrangement (layoutFixedImages). Both rebuild all child views
 * and then hand the created ImageViews, in row order, to loadImages, which pairs the i-th view
 * with the i-th URL. Each thumbnail's view id is its position, so onClick can report that index to
 * the registered ProgressListener. Size fields hold dip values and are converted to pixels only
 * while rows are built, so the setters must be called before setImages to take effect.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.notify.DensityUtil2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageViewGroup extends LinearLayout implements View.OnClickListener {

    /**
     * Cap applied by truncateToMax; 0, the default, means no cap beyond the nine enforced in
     * setImages.
     */
    protected int maxCount;

    /**
     * 0 selects the grid layout and 1 the fixed layout; any other value makes setImages skip
     * building views.
     */
    private int mode;

    /**
     * Set in setImages and read by loadImages, which indexes it with the same positions as the
     * created views.
     */
    private String[] imageUrls;

    /**
     * Chooses between the URL forms in loadImages and is overwritten by every setImages call.
     */
    private boolean isLocal = true;

    private int columnSize = 3;

    private int spacing = 2;

    /**
     * Total row width in dip from which the per-item sizes are derived; setWidth stores a pixel
     * value converted to dip.
     */
    private int width = 270;

    private boolean isCrop = true;

    /**
     * Thumbnail edge used in the size suffix of requested URLs, by the grid and by the fixed
     * layout for three or six or more images.
     */
    private int gridThumbSize = 200;

    private int multiImageSize = 300;

    private int singleImageSize = 400;

    private ProgressListener itemClickListener;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ImageViewGroup(Context context) {
        super(context);
        init();
    }

    public ImageViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by all three constructors, so the same full-width, wrap-height vertical setup applies
     * however the view is created.
     */
    private void init() {
        setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Used only for a single image, whose view gets id 0 and is sized width by width dip.
     */
    private void addSingleImageRow(List<ImageView> imageVs, int width) {
        LinearLayout linearHorizontal = new LinearLayout(getContext());
        linearHorizontal.setPadding(0, 0, 0, 0);
        linearHorizontal.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linearHorizontal.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(linearHorizontal);

        ImageView imageView = new ImageView(getContext());
        imageView.setId(0);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(this);
        imageVs.add(imageView);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                DensityUtil2.dipToPx(getContext(), width),
                DensityUtil2.dipToPx(getContext(), width));
        lparams.setMargins(0, 0, DensityUtil2.dipToPx(getContext(), spacing), 0);
        linearHorizontal.addView(imageView, lparams);
    }

    /**
     * Builds a row of two square views whose ids continue from position; for example, position 2
     * gives ids 2 and 3. Rows after the first get a top padding equal to spacing, so rows are
     * separated the same way as columns.
     */
    private void addTwoImageRow(List<ImageView> imageVs, int width, int position) {
        LinearLayout linearHorizontal = new LinearLayout(getContext());
        if (position == 0) {
            linearHorizontal.setPadding(0, 0, 0, 0);
        } else {
            linearHorizontal.setPadding(0, DensityUtil2.dipToPx(getContext(), spacing),
                    0, 0);
        }
        linearHorizontal.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linearHorizontal.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(linearHorizontal);
        for (int i = 0; i < 2; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setId(position + i);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(this);
            imageVs.add(imageView);
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                    DensityUtil2.dipToPx(getContext(), width),
                    DensityUtil2.dipToPx(getContext(), width));
            // Every view has a right margin of spacing, which is what separates the columns.
            lparams.setMargins(0, 0, DensityUtil2.dipToPx(getContext(), spacing), 0);
            linearHorizontal.addView(imageView, lparams);
        }
    }

    private void addThreeImageRow(List<ImageView> imageVs, int width,
            int position) {
        LinearLayout linearHorizontal = new LinearLayout(getContext());
        if (position == 0) {
            linearHorizontal.setPadding(0, 0, 0, 0);
        } else {
            linearHorizontal.setPadding(0, DensityUtil2.dipToPx(getContext(), spacing),
                    0, 0);
        }
        linearHorizontal.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linearHorizontal.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(linearHorizontal);
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setId(position + i);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(this);
            imageVs.add(imageView);
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                    DensityUtil2.dipToPx(getContext(), width),
                    DensityUtil2.dipToPx(getContext(), width));
            lparams.setMargins(0, 0, DensityUtil2.dipToPx(getContext(), spacing), 0);
            linearHorizontal.addView(imageView, lparams);
        }
    }

    /**
     * Picks a row arrangement by image count. One image fills the full width, two form one row of
     * halves, four form two rows of halves, five form a row of two above a row of three, and every
     * other count uses rows of three. With the defaults width 270 and spacing 2, a half is (270 -
     * 2) / 2 = 134 dip and a third is (270 - 4) / 3 = 88 dip after integer division.
     */
    private void layoutFixedImages(String[] images) {
        images = truncateToMax(images);

        List<ImageView> imageVs = new ArrayList<ImageView>();
        // All previous rows are removed, so repeated setImages calls replace the thumbnails rather
        // than append to them.
        this.removeAllViews();

        int maxWidth = width;
        int width2 = (width - spacing) / 2;
        int width3 = (width - 2 * spacing) / 3;
        // A single image requests the larger singleImageSize, and the two-, four- and five-image
        // cases request multiImageSize; the rest keep gridThumbSize.
        int defaultThumbSize = gridThumbSize;

        if (1 == images.length) {
            defaultThumbSize = singleImageSize;
            addSingleImageRow(imageVs, maxWidth);
        } else if (2 == images.length) {
            defaultThumbSize = multiImageSize;
            addTwoImageRow(imageVs, width2, 0);
        } else if (4 == images.length) {
            defaultThumbSize = multiImageSize;
            addTwoImageRow(imageVs, width2, 0);
            addTwoImageRow(imageVs, width2, 2);
        } else if (5 == images.length) {
            defaultThumbSize = multiImageSize;
            addTwoImageRow(imageVs, width2, 0);
            addThreeImageRow(imageVs, width3, 2);
        } else {
            // The row count is the image count divided by three, rounded down, plus one; for
            // example, 7 images give 3 rows. The column count below trims the last row, here to 7
            // - 6 = 1 view.
            int row = images.length / 3 + 1;
            for (int i = 0; i < row; i++) {
                LinearLayout linearHorizontal = new LinearLayout(getContext());
                if (i > 0) {
                    linearHorizontal.setPadding(0,
                            DensityUtil2.dipToPx(getContext(), spacing), 0, 0);
                } else {
                    linearHorizontal.setPadding(0, 0, 0, 0);
                }
                linearHorizontal.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                linearHorizontal.setOrientation(LinearLayout.HORIZONTAL);
                this.addView(linearHorizontal);

                int column = 3 > (images.length - (i * 3)) ? (images.length - (i * 3))
                        : 3;
                for (int j = 0; j < column; j++) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setId(i * 3 + j);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setOnClickListener(this);
                    imageVs.add(imageView);
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                            DensityUtil2.dipToPx(getContext(), width3),
                            DensityUtil2.dipToPx(getContext(), width3));
                    lparams.setMargins(0, 0,
                            DensityUtil2.dipToPx(getContext(), spacing), 0);
                    linearHorizontal.addView(imageView, lparams);
                }
            }
        }
        // Load images
        loadImages(imageVs, defaultThumbSize);
    }

    /**
     * The loop stops at whichever runs out first, the views or imageUrls, since imageUrls is not
     * truncated to maxCount while the views are. Local images are requested with a size suffix
     * such as url/200x200 when cropping, or as the plain URL with the sample options when not.
     * Non-local entries are treated as identifiers appended to a fixed download prefix, followed
     * by the same size suffix.
     */
    private void loadImages(List<ImageView> imageVs, int defaultThumbSize) {
        if (null == imageVs || imageVs.size() == 0)
            return;
        for (int i = 0; i < imageVs.size() && i < imageUrls.length; i++) {
            if (isLocal) {
                if (isCrop) {
                    imageLoader.displayImage(imageUrls[i] + "/"
                            + defaultThumbSize + "x" + defaultThumbSize,
                            imageVs.get(i),
                            BrisaniaApplication.getDefaultOptions());
                } else
                    imageLoader.displayImage(
                            imageUrls[i],
                            imageVs.get(i),
                            BrisaniaApplication.getSampleOptions());
            } else {
                imageLoader.displayImage("http://www.angler-app.example/commons/attachment/download/" + imageUrls[i]
                        + "/" + defaultThumbSize + "x" + defaultThumbSize,
                        imageVs.get(i), BrisaniaApplication.getDefaultOptions());
            }

        }
    }

    /**
     * Builds a uniform grid with columnSize columns; each square is (width - spacing * (columnSize
     * - 1)) / columnSize, e.g. (270 - 2 * 2) / 3 = 88 dip with the defaults.
     */
    private void layoutGrid(String[] images) {
        images = truncateToMax(images);

        int itemWidth = (width - spacing * (columnSize - 1)) / columnSize;
        List<ImageView> imageVs = new ArrayList<ImageView>();
        this.removeAllViews();

        // 动态添加ImageView
        int row = (images.length / columnSize) + 1;
        for (int i = 0; i < row; i++) {
            LinearLayout linearHorizontal = new LinearLayout(getContext());
            if (i > 0) {
                linearHorizontal.setPadding(0,
                        DensityUtil2.dipToPx(getContext(), spacing), 0, 0);
            } else {
                linearHorizontal.setPadding(0, 0, 0, 0);
            }
            linearHorizontal.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            linearHorizontal.setOrientation(LinearLayout.HORIZONTAL);
            this.addView(linearHorizontal);

            // Takes columnSize, or the number of images left for this row when fewer remain; for
            // example, 5 images and 3 columns give rows of 3 and 2.
            int column = columnSize > (images.length - (columnSize * i)) ? (images.length - (columnSize * i))
                    : columnSize;
            for (int j = 0; j < column; j++) {
                ImageView imageView = new ImageView(getContext());
                // The id equals the image's index in row-major order, which onClick reports to the
                // listener.
                imageView.setId(i * columnSize + j);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(this);
                imageVs.add(imageView);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                        DensityUtil2.dipToPx(getContext(), itemWidth),
                        DensityUtil2.dipToPx(getContext(), itemWidth));
                lparams.setMargins(0, 0, DensityUtil2.dipToPx(getContext(), spacing),
                        0);
                linearHorizontal.addView(imageView, lparams);
            }
        }
        // Load images
        loadImages(imageVs, gridThumbSize);
    }

    /**
     * Returns the same array when there is no cap or the array already fits, and otherwise a copy
     * of the first maxCount entries.
     */
    private String[] truncateToMax(String[] images) {
        if (0 == maxCount)
            return images;
        String[] tempUrls = images;
        if (images.length > maxCount) {
            tempUrls = new String[maxCount];
            System.arraycopy(images, 0, tempUrls, 0, maxCount);
        }
        return tempUrls;
    }

    @Override
    public void onClick(View v) {
        // The id was set to the thumbnail's index at layout time, so it doubles as the position
        // passed on.
        int position = v.getId();
        if (null != itemClickListener) {
            itemClickListener.onProgressChanged(position);
        }
    }

    public void setColumnSize(int size) {
        this.columnSize = size;
    }

    public void setFlag(int flag) {
        mode = flag;
    }

    /**
     * Null or empty input hides the whole view instead of clearing it. Otherwise the view is made
     * visible and only the first nine URLs are kept.
     */
    public void setImages(List<String> images, boolean isLocal) {
        this.isLocal = isLocal;
        if (null != images && images.size() > 0) {
            if (images.size() > 9) {
                images = images.subList(0, 9);
            }
            // 逐个添加ImageVieW
            this.setVisibility(VISIBLE);
            imageUrls = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                imageUrls[i] = images.get(i);
            }

            // Only modes 0 and 1 rebuild the rows; with any other mode the previous children
            // remain.
            switch (mode) {
            case 0:
                layoutGrid(imageUrls);
                break;
            case 1:
                layoutFixedImages(imageUrls);
                break;
            default:
                break;
            }
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * Only consulted for local images in loadImages.
     */
    public void setIsCrop(boolean isCrop) {
        this.isCrop = isCrop;
    }

    public void setMaxSize(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnItemClickListener(ProgressListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSpacing(int spacing) {
        // Stored in dip because layout converts back with dipToPx, so callers pass pixels here;
        // setWidth below works the same way.
        this.spacing = DensityUtil2.pxToDip(getContext(), spacing);
    }

    public void setWidth(int width) {
        this.width = DensityUtil2.pxToDip(getContext(), width);
    }
}
