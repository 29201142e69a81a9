/*
 * Html.fromHtml calls getDrawable once per image while it builds the text and keeps the returned
 * drawable. The getter must therefore answer at once: it hands back an empty holder and fills it
 * when Glide's asynchronous load completes.
 */
package are.goodthey.flashafraid.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of HTML shown in a TextView. Each &lt;img&gt; first gets an empty
 * LevelListDrawable; when Glide has the bitmap it becomes level 1 (scaled down to the text width
 * if wider) and the TextView's text is set again so the image shows.
 */
public class MyImageGetter implements Html.ImageGetter {

    private final TextView mTextView;
    private final Context mContext;

    public MyImageGetter(TextView textView, Context context) {
        mTextView = textView;
        mContext = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        // Zero bounds mean the image takes no room until it has loaded.
        drawable.setBounds(0, 0, 0, 0);
        Glide.with(mContext).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable image = new BitmapDrawable(mContext.getResources(), resource);
                int width = resource.getWidth();
                int height = resource.getHeight();
                // This is the space inside the TextView's padding. It is 0 or less before the view
                // is laid out, and then no scaling happens.
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Multiplying before dividing keeps integer precision: a 1200×800 bitmap with
                    // 600 px of room becomes 600×400.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.addLevel(1, 1, image);
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // Setting the same text again makes the TextView lay out its image spans afresh
                // with the new bounds.
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }
}
