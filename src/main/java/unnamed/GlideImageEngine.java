/*
 * Loads images for the picture-selection library through Glide, with one method for each kind of
 * view the library asks for: GIF thumbnails, grid and folder thumbnails, and full previews. Every
 * request starts from Glide.with(context), so it is bound to that context's lifecycle. The preview
 * overload that takes a SubsamplingScaleImageView decodes a bitmap first. It then shows the bitmap
 * in either the plain ImageView or the long-image view, and reports the start and end of loading
 * through the callback. Callers reach the engine through the shared instance from getInstance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideImageEngine implements ImageEngine {
    public static GlideImageEngine instance;

    /**
     * Creates the shared instance lazily; the second null check inside the class lock stops two
     * threads that both saw null from each building an engine.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;

    }

    @Override
    public void loadAsGifImage(@NonNull @io.reactivex.annotations.NonNull Context context, @NonNull @io.reactivex.annotations.NonNull String url, @NonNull @io.reactivex.annotations.NonNull ImageView imageView) {
        // asGif keeps every frame so the image animates. The 180 px target times 0.5 decodes at 90 x 90,
        // which is then center-cropped with 8 px corners.
        Glide.with(context)
                .asGif()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull @io.reactivex.annotations.NonNull Context context, @NonNull @io.reactivex.annotations.NonNull String url, @NonNull @io.reactivex.annotations.NonNull ImageView imageView) {
        // Grid cells get a fixed 200 by 200 px request, center-cropped, so every thumbnail fills
        // its square whatever the source aspect ratio.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull @io.reactivex.annotations.NonNull Context context, @NonNull @io.reactivex.annotations.NonNull String url, @NonNull @io.reactivex.annotations.NonNull ImageView imageView) {
        // There is no size override, so Glide sizes the decode from the ImageView's own
        // dimensions.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull @io.reactivex.annotations.NonNull Context context, @NonNull @io.reactivex.annotations.NonNull String url, @NonNull @io.reactivex.annotations.NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap is needed so that setResource receives a Bitmap whose width and height can be
        // measured before the view is chosen.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // Loading is hidden before the null check, so the indicator also goes away
                        // when Glide delivers no bitmap.
                        callback.onHideLoading();
                        if (resource != null) {
                            // The bitmap's proportions decide the view, and exactly one of the two
                            // views is left visible.
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                // Center-crop as the minimum scale type stops zooming out once the
                                // image would no longer fill the view, so a tall image fills the
                                // width; a double-tap zoom runs for 100 ms.
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                // The long view starts from an initial state of scale 0 centred on
                                // point (0, 0) with no rotation.
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // super runs first, so the target's placeholder handling happens before
                        // the callback shows the loading indicator.
                        callback.onShowLoading();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // super puts the error drawable on the ImageView, then the indicator is
                        // hidden, so the callback gets a hide on both success and failure.
                        callback.onHideLoading();
                    }
                });
    }

    @Override
    public void loadFolderImage(@NonNull @io.reactivex.annotations.NonNull Context context, @NonNull @io.reactivex.annotations.NonNull String url, @NonNull @io.reactivex.annotations.NonNull ImageView imageView) {
        // 180 px times 0.5 decodes a 90 by 90 px center-cropped bitmap, and the placeholder shows
        // until it arrives.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions()
                        .placeholder(com.ixrinex.bmwear.R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // Corners are rounded by wrapping the bitmap in a RoundedBitmapDrawable
                        // with an 8 px radius, so the rounding is applied when the drawable is
                        // drawn rather than by a Glide transform.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadImage(@NonNull @io.reactivex.annotations.NonNull Context context, @NonNull @io.reactivex.annotations.NonNull String url, @NonNull @io.reactivex.annotations.NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {

    }
}
