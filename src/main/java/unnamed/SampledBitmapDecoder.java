/*
 * Decodes the image from the reader at the requested sample size into a mutable bitmap, reusing
 * the caller's bitmap when BitmapFactory accepts it. The result is drawn at the canvas origin.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;

public class SampledBitmapDecoder extends ImageFrame<ChunkReader, FrameWriter>  {

    public SampledBitmapDecoder(ChunkReader stream) {
        super(stream);
    }

    private static final boolean $assertionsOff = true;

    @Override
    public Bitmap draw(Canvas canvas, Paint paint, int sampleSize, Bitmap reuse, FrameWriter opts) {
        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inMutable = true;
        options.inBitmap = reuse;
        try {
            // The reader is rewound before each decode attempt so that both attempts start from
            // the beginning of the stream.
            reader.reset();
            try {
                bmp = BitmapFactory.decodeStream(reader.toInputStream(), null, options);
            } catch (IllegalArgumentException e) {
                // the reused bitmap could not be used, decode into a new one
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inJustDecodeBounds = false;
                options2.inSampleSize = sampleSize;
                options2.inMutable = true;
                reader.reset();
                bmp = BitmapFactory.decodeStream(reader.toInputStream(), null, options2);
            }
            // With $assertionsOff true this check never throws, so a failed decode returns null
            // and nothing is drawn.
            if (!$assertionsOff && bmp == null) {
                throw new AssertionError();
            }
            // Clearing the transfer mode makes the bitmap draw with default source-over
            // compositing.
            paint.setXfermode(null);
            if (bmp != null) {
                canvas.drawBitmap(bmp, 0.0f, 0.0f, paint);
            }
        } catch (IOException e3) {
            // An IOException is printed, and whatever bmp holds, possibly null, is returned.
            e3.printStackTrace();
        }
        return bmp;
    }
}
