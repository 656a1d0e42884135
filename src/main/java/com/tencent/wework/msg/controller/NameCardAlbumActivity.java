/*
 * Album picker for business-card scanning that builds its own preview intent and finishes itself
 * when the preview returns success. createIntent packs the selection limit, video flag, text, save
 * path, compression mode, card-stack flag and scan type as extras for this activity.
 * createPreviewIntent forwards the card-stack flag, scan type and source type to
 * NameCardAlbumPreviewActivity.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Intent;

public class NameCardAlbumActivity extends CustomAlbumActivity {
    @Override
    protected Intent createPreviewIntent() {
        Intent intent = new Intent(this, NameCardAlbumPreviewActivity.class);
        // The card-stack extra is filled from the flagUnused field.
        intent.putExtra("extra_key_is_card_stack", this.flagUnused);
        intent.putExtra("extra_key_scan_type", this.scanType);
        intent.putExtra("scan_busicard_from_type", this.scanBusicardFromType);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 257 finishes the album only on RESULT_OK; any other result keeps it open. Other
        // request codes go to the superclass.
        switch (requestCode) {
            case 257:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                    return;
                } else {
                    return;
                }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
    }

    public static Intent createIntent(Activity packageContext, String strSelectText, String strSavePath, int iMaxImagesSelect, boolean isHasVideo, int aCompresseMode, boolean isCardStack, int scanType) {
        Intent intent = new Intent(packageContext, NameCardAlbumActivity.class);
        intent.putExtra("extra_key_set_select_max", iMaxImagesSelect);
        intent.putExtra("extra_key_has_video", isHasVideo);
        intent.putExtra("extra_key_select_text", strSelectText);
        intent.putExtra("extra_key_save_path", strSavePath);
        intent.putExtra("extra_key_compresse_mode", aCompresseMode);
        intent.putExtra("extra_key_is_card_stack", isCardStack);
        intent.putExtra("extra_key_scan_type", scanType);
        return intent;
    }
}
