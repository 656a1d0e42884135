/*
 * Sets up a screen whose text box is backed by a nine-patch drawable built at runtime from a
 * bundled PNG asset. onCreate first calls buildEmotionResponse, which asks the collection service
 * for templated emotions and builds a local response of one group with three sample items. It then
 * inflates the layout and passes stretch and padding values to createNinePatchDrawable. That
 * method decodes the asset, writes the nine-patch chunk by hand into a native-order ByteBuffer,
 * and wraps the bitmap, chunk and padding rect in a NinePatchDrawable. The values passed in
 * onCreate are the same ones stored as stretchablePoints and inputAreaPoints in the sample items.
 */
package com.tencent.wework.msg.controller;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.widget.EditText;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.pb.WwCollection.BackGroundEmotionGroupInfo;
import com.tencent.wework.foundation.model.pb.WwCollection.BackGroundEmotionInfo;
import com.tencent.wework.foundation.model.pb.WwCollection.GetTextEmotionBackGroundResp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import unnamed.Logger;
import unnamed.StringUtil;

public class ExpressionGenerateActivity extends SuperActivity {
    EditText editText;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.buildEmotionResponse();

        this.setContentView(R.layout.expression_generate_layout);

        this.editText = (EditText) this.findViewById(R.id.edittext_write_text);

        // Only the first two values are used, each paired with the next pixel, so size becomes
        // {17, 29, 18, 30}: the stretched column runs from x 17 to 18 and the stretched row from y
        // 29 to 30.
        final int[] point = {0x11, 0x1d, 0x28, 0x28};

        // The padding array is ordered left, top, right, bottom, here 17, 10, 10, 40, which are
        // the same values the sample items carry as inputAreaPoints.
        this.editText.setBackground(this.createNinePatchDrawable(new int[]{point[0], point[1], point[0] + 1, point[1] + 1}, new int[]{0x11, 10, 10, 0x28}));
    }

    /**
     * size holds x start, y start, x end and y end of the single stretch region, and padding holds
     * left, top, right and bottom. Returns null when the asset cannot be opened, and the finally
     * block closes the stream on every path.
     */
    public NinePatchDrawable createNinePatchDrawable(final int[] size,
                                                     final int[] padding) {
        InputStream is = null;

        try {
            is = this.getAssets().open("face_test_1.png", AssetManager.ACCESS_STREAMING);

            final Bitmap bitmap = BitmapFactory.decodeStream(is);

            // Regrouped so that xs holds the two x bounds and ys the two y bounds, which are later
            // written in that order.
            final int[] xs = {size[0], size[2]};
            final int[] ys = {size[1], size[3]};

            // Nine-patch chunk built by hand: header, padding, stretch divs and one color per region
            final ByteBuffer buffer = ByteBuffer.allocate(
                            xs.length * 4 + ys.length * 4 + 36 + 32)
                    .order(ByteOrder.nativeOrder());
            // The buffer is 2*4 + 2*4 + 36 + 32 = 84 bytes, exactly what the puts below write: 4
            // single bytes plus 2 + 4 + 1 + 4 + 9 = 20 ints (80 bytes). One extra put would throw
            // BufferOverflowException, and reordering the puts changes how the chunk is read.
            buffer.put((byte) 1);
            buffer.put((byte) 2);
            buffer.put((byte) 2);
            buffer.put((byte) 9);
            buffer.putInt(0);
            buffer.putInt(0);

            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();

            final int left = padding[0];
            final int right = padding[2];
            final int top = padding[1];
            final int bottom = padding[3];

            Logger.log("ExpressionGenerateActivity", "ExpressionGenerateActivity.doo", "wh", width, height);

            Logger.log("ExpressionGenerateActivity", "ExpressionGenerateActivity.doo", left, top, right, bottom);

            // The Rect holds padding insets, not coordinates, so a right of 10 and a bottom of 40
            // count inward from the right and bottom edges; right being smaller than left is
            // expected.
            final Rect rect = new Rect();

            rect.left = left;
            rect.top = top;
            rect.right = right;
            rect.bottom = bottom;

            // Padding is written into the chunk in the same left, top, right, bottom order as the
            // Rect, so the two copies must be changed together.
            buffer.putInt(left);
            buffer.putInt(top);
            buffer.putInt(right);
            buffer.putInt(bottom);

            buffer.putInt(0);

            buffer.putInt(xs[0]);
            buffer.putInt(xs[1]);
            buffer.putInt(ys[0]);
            buffer.putInt(ys[1]);

            // Two x bounds and two y bounds split the image into a 3 by 3 grid, and one int is
            // written for each of those nine regions.
            for (int i = 0; i < 9; i++) {
                buffer.putInt(1);
            }

            return new NinePatchDrawable(getResources(), bitmap, buffer.array(), rect, null);
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (final Exception e) {
                }
            }
        }

        return null;
    }

    /**
     * GetTemplatedEmotions is called only when the service is available. The response is then
     * built locally from buildEmotionGroupInfo whether or not the service exists.
     */
    private GetTextEmotionBackGroundResp buildEmotionResponse() {
        final CollectionProtocol protocol = CollectionProtocol.getService();

        if (null != protocol) {
            protocol.GetTemplatedEmotions();
        }

        final GetTextEmotionBackGroundResp resp = new GetTextEmotionBackGroundResp();

        resp.groupList = new BackGroundEmotionGroupInfo[]{buildEmotionGroupInfo()};

        return resp;
    }

    private BackGroundEmotionGroupInfo buildEmotionGroupInfo() {
        final BackGroundEmotionGroupInfo group = new BackGroundEmotionGroupInfo();

        // Each of the three slots starts as null and is filled by one of the blocks below; each
        // gets the same URLs, a 120 by 70 size, input area {17, 10, 10, 40} and stretch points
        // {17, 29, 40, 40}.
        group.infoList = new BackGroundEmotionInfo[3];

        {
            final BackGroundEmotionInfo item = new BackGroundEmotionInfo();

            item.coverUrl = StringUtil.utf8Bytes("https://cdn.example/images/201810092008.716c920d03.png");
            item.emoUrl = StringUtil.utf8Bytes("https://cdn.example/images/201810101637.d88e961e44.png");

            item.inputAreaPoints = new int[]{0x11, 10, 10, 0x28};

            item.width = 0x78;
            item.height = 0x46;

            item.stretchablePoints = new int[]{0x11, 0x1d, 0x28, 0x28};

            group.infoList[0] = item;
        }

        {
            final BackGroundEmotionInfo item = new BackGroundEmotionInfo();

            item.coverUrl = StringUtil.utf8Bytes("https://cdn.example/images/201810092008.716c920d03.png");
            item.emoUrl = StringUtil.utf8Bytes("https://cdn.example/images/201810101637.d88e961e44.png");

            item.inputAreaPoints = new int[]{0x11, 10, 10, 0x28};

            item.width = 0x78;
            item.height = 0x46;

            item.stretchablePoints = new int[]{0x11, 0x1d, 0x28, 0x28};

            group.infoList[1] = item;
        }

        {
            final BackGroundEmotionInfo item = new BackGroundEmotionInfo();

            item.coverUrl = StringUtil.utf8Bytes("https://cdn.example/images/201810092008.716c920d03.png");
            item.emoUrl = StringUtil.utf8Bytes("https://cdn.example/images/201810101637.d88e961e44.png");

            item.inputAreaPoints = new int[]{0x11, 10, 10, 0x28};

            item.width = 0x78;
            item.height = 0x46;

            item.stretchablePoints = new int[]{0x11, 0x1d, 0x28, 0x28};

            group.infoList[2] = item;
        }

        return group;
    }
}
