/*
 * Shows a local file or a passed-in string as syntax-highlighted code with line numbers, and
 * offers forward, favorite, share and cloud-disk actions for the message it came from.
 * createIntent packs the source and the message and file identifiers into extras. onCreate reads
 * them back and loads the file text, then initUI builds the views and picks a highlight language
 * from the file extension before the code is applied. CodeView callbacks update the language label
 * and dismiss the loading progress. The top-bar menu dispatches actions by item id, and chooser
 * screens report back through onActivityResult, keyed by the REQUEST_CODE constants.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.R;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.codeview.CodeLanguage;
import com.tencent.wework.common.views.codeview.CodeView;
import com.tencent.wework.common.views.codeview.Language;
import com.tencent.wework.common.views.codeview.Theme;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.statistics.SS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionEntity;
import unnamed.Logger;
import unnamed.FilePathUtil;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.ShareManager;
import unnamed.DropdownMenuItem;

public class ShowHighLightCodeActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, CodeView.OnHighlightListener {
    private static final String TAG = "ShowHighLightCodeActivity";

    /**
     * Inline code from the key_code_string extra. It is displayed when no file path is given or
     * the file cannot be read, and it is null when the extra is absent.
     */
    private String codeText = "";
    /**
     * Local path from key_file_url. A non-empty value switches the screen into file mode:
     * extension-based language, a title, the menu button and the file-gated menu items.
     */
    private String filePath = "";
    private ViewHolder viewHolder = new ViewHolder();

    /**
     * Each request code selects a branch in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_LANGUAGE = 1;
    private static final int REQUEST_CODE_FORWARD = 2;
    private static final int REQUEST_CODE_CHOOSE_THEME = 3;

    /**
     * Replaced by the intent extra, by the extension match in initUI or by the chooser result. It
     * is passed back to the chooser so the current choice opens preselected.
     */
    private CodeLanguage codeLanguage = new CodeLanguage();
    private String mFileName = "";
    private long mFileSize = 0;

    /**
     * A positive value is what adds the forward and favorite items to the menu.
     */
    private long messageId = 0;
    private int messageSubId = 0;
    private long remoteId = 0;
    private long convId = 0;
    /**
     * Compared against 3 in toggleFavorite, in the favorite menu label and in the favorites
     * fallback of forwardSelectedResult.
     */
    private int fromType = -1;
    private String fileId = "";
    private String fileTitle = "";;
    private int fileTypeSource = 2131234791;


    /**
     * Caller-filled bundle for createIntent. Each field becomes an extra under the KEY_ constant
     * beside it, except codeString and fileUrl, which use the literal keys key_code_string and
     * key_file_url.
     */
    public static final class ExtraParams {

        public String codeString = "";
        public String fileUrl = "";

        public static String KEY_MESSAGE_ID = "key_message_id";
        public static String KEY_MESSAGE_SUB_ID = "key_message_sub_id";
        public static String KEY_MESSAGE_REMOTE_ID = "key_message_remote_id";
        public static String KEY_CONV_ID = "key_conv_id";
        public static String KEY_FROM_TYPE = "key_from_type";
        public static String KEY_FILE_ID = "key_file_id";
        public static String KEY_FILE_SIZE = "key_file_size";
        public static String KEY_FILE_TITLE = "key_file_title";
        public static String KEY_FILE_TYPE_SOURCE = "key_file_type_source";
        public static String KEY_LANGUAGE = "key_language";
        public static String KEY_THEME = "key_theme";

        public long messageId = 0;
        public int messageSubId = 0;
        public long remoteId = 0;
        public long convId = 0;
        public int fromType = -1;
        public String fileId = "";
        public long fileSize = 0;
        public String fileTitle = "";
        public int fileTypeSource = 2131234791;

        public CodeLanguage language = new CodeLanguage();
        public Theme theme = Theme.XCODE;
    }

    /**
     * A null extraParams gives an intent with no extras, so onCreate falls back to its getter
     * defaults and nulls. language and theme go in as Serializable extras.
     */
    public static Intent createIntent(Context context, ExtraParams extraParams) {
        Intent intent = new Intent(context, ShowHighLightCodeActivity.class);
        if (extraParams != null) {
            intent.putExtra("key_code_string", extraParams.codeString);
            intent.putExtra("key_file_url", extraParams.fileUrl);

            intent.putExtra(ExtraParams.KEY_MESSAGE_ID, extraParams.messageId);
            intent.putExtra(ExtraParams.KEY_MESSAGE_SUB_ID, extraParams.messageSubId);
            intent.putExtra(ExtraParams.KEY_MESSAGE_REMOTE_ID, extraParams.remoteId);
            intent.putExtra(ExtraParams.KEY_CONV_ID, extraParams.convId);
            intent.putExtra(ExtraParams.KEY_FROM_TYPE, extraParams.fromType);
            intent.putExtra(ExtraParams.KEY_FILE_ID, extraParams.fileId);
            intent.putExtra(ExtraParams.KEY_FILE_SIZE, extraParams.fileSize);
            intent.putExtra(ExtraParams.KEY_FILE_TITLE, extraParams.fileTitle);
            intent.putExtra(ExtraParams.KEY_FILE_TYPE_SOURCE, extraParams.fileTypeSource);

            intent.putExtra(ExtraParams.KEY_LANGUAGE, extraParams.language);
            intent.putExtra(ExtraParams.KEY_THEME, extraParams.theme);
        }
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SS.report(78503128, "code_file_open", 1);
        if (getIntent() != null) {
            // getStringExtra returns null for absent keys, which is why filePath is null-checked
            // before use.
            codeText = getIntent().getStringExtra("key_code_string");
            filePath = getIntent().getStringExtra("key_file_url");

            messageId = getIntent().getLongExtra(ExtraParams.KEY_MESSAGE_ID, 0);
            try {
                messageSubId = getIntent().getIntExtra(ExtraParams.KEY_MESSAGE_SUB_ID, 0);
            } catch (Exception e) {
                // the sub id may have been stored as a long
                try {
                    messageSubId = (int) getIntent().getLongExtra(ExtraParams.KEY_MESSAGE_SUB_ID, 0);
                } catch (Exception ex) {

                }
            }
            remoteId = getIntent().getLongExtra(ExtraParams.KEY_MESSAGE_REMOTE_ID, 0);
            convId = getIntent().getLongExtra(ExtraParams.KEY_CONV_ID, 0);
            fromType = getIntent().getIntExtra(ExtraParams.KEY_FROM_TYPE, -1);
            fileId = getIntent().getStringExtra(ExtraParams.KEY_FILE_ID);
            mFileSize = getIntent().getLongExtra(ExtraParams.KEY_FILE_SIZE, 0);
            fileTitle = getIntent().getStringExtra(ExtraParams.KEY_FILE_TITLE);
            fileTypeSource = getIntent().getIntExtra(ExtraParams.KEY_FILE_TYPE_SOURCE, 0);

            // With no language extra, the default CodeLanguage instance stays.
            CodeLanguage language = (CodeLanguage) getIntent().getSerializableExtra(ExtraParams.KEY_LANGUAGE);
            if (language != null) {
                codeLanguage = language;
            }
        }

        // If reading the file throws, the exception is printed and text keeps the inline codeText
        // value.
        String text = this.codeText;
        if(this.filePath != null && this.filePath.length() > 0) {
            // When encoding detection throws, null is passed on to readFileAsString.
            String fileEncoding = null;
            try {
                fileEncoding = FileUtil.getFileEncoding(this.filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                text = FileUtil.readFileAsString(this.filePath, fileEncoding);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mFileName = FileUtil.getFileName(this.filePath);
            long fileSize = FileUtil.getFileSize(this.filePath);
            // Files over 102400 bytes show a progress dialog; a 150 KB file (153600 bytes) does, a
            // 100 KB one does not. onFinishCodeHighlight dismisses it.
            if (fileSize > (100 * 1024)) {
                showProgress(ResourceUtil.getString(2131829205), true);
            }
        }

        // initUI must run first because it assigns viewHolder.codeView and sets the language,
        // which setCode(...).apply() then uses. initUI in turn relies on mFileName, fileTitle and
        // codeLanguage being set above.
        this.initUI();
        this.viewHolder.codeView.setCode(text).apply();
    }

    private void initUI() {
        this.setContentView(2131493208);

        this.viewHolder.topBarView = (TopBarView) this.findViewById(R.id.share_topbar_view);
        // Button id 1 finishes the activity in onTopBarViewButtonClicked.
        this.viewHolder.topBarView.setButton(1, 2131236417, -1);
        this.viewHolder.topBarView.setOnButtonClickedListener(this);

        this.viewHolder.languageContainer = (ViewGroup) this.findViewById(R.id.code_language_container);
        this.viewHolder.languageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scene 1 opens the chooser in language mode with the current choice and the file
                // name. The pick returns under REQUEST_CODE_CHOOSE_LANGUAGE.
                ChooseCodeLanguageActivity.ChooseParams params = new ChooseCodeLanguageActivity.ChooseParams();
                params.scene = 1;
                params.choosenCodeLanguage = codeLanguage;
                params.fileName = mFileName;
                Intent intent = ChooseCodeLanguageActivity.createIntent(ShowHighLightCodeActivity.this, params);
                ResourceUtil.startActivityForResult(ShowHighLightCodeActivity.this, ShowHighLightCodeActivity.REQUEST_CODE_CHOOSE_LANGUAGE, intent);
            }
        });

        this.viewHolder.languageLabel = (ConfigurableTextView) this.findViewById(R.id.code_language_label);

        this.viewHolder.codeView = (CodeView) this.findViewById(R.id.code_view);
        // AUTO stays when no extension matches, so CodeView detects the language itself and
        // onLanguageDetected relabels.
        Language highlightLanguage = Language.AUTO;
        if (this.filePath != null && this.filePath.length() > 0) {
            // The first CodeLanguage whose extension list contains this file's extension wins and
            // replaces codeLanguage. With no match, codeLanguage keeps the intent or default value
            // while highlighting stays AUTO.
            Iterator iterator = CodeLanguage.getCodeLanguageList().iterator();

            while (iterator.hasNext()) {
                CodeLanguage value = (CodeLanguage) iterator.next();
                if (value.getmFileExtNameList().contains(StringUtil.getFileExtension(this.mFileName))) {
                    this.codeLanguage = value;
                    highlightLanguage = value.getmHighlightCodeLanguage();
                    break;
                }
            }

            this.viewHolder.languageLabel.setText(this.codeLanguage.getmLanguageShowName());
            this.viewHolder.languageLabel.setVisibility(View.VISIBLE);

            // The title prefers fileTitle and falls back to the file name.
            this.viewHolder.topBarView.setButton(2, -1, StringUtil.isEmpty(this.fileTitle) ? this.mFileName : this.fileTitle);

            // Button 16 opens the dropdown. It is added only in file mode, so the menu actions are
            // reachable only from file mode.
            this.viewHolder.topBarView.setButton(16, 2131236441, -1);
        } else {
            // Inline code takes its language from codeLanguage alone, and the chooser row is
            // hidden, so it cannot be changed.
            highlightLanguage = this.codeLanguage.getmHighlightCodeLanguage();
            this.viewHolder.languageContainer.setVisibility(View.GONE);
        }

        // These settings take effect when onCreate calls setCode(...).apply(). The theme always
        // starts at XCODE here; onCreate does not read KEY_THEME.
        this.viewHolder.codeView
                .setOnHighlightListener(this)
                .setTheme(Theme.XCODE)
                .setLanguage(highlightLanguage)
                .setWrapLine(true)
                .setFontSize(14.0F)
                .setZoomEnabled(true)
                .setShowLineNumber(true)
                .setStartLineNumber(1)
        ;
    }

    /**
     * CodeView calls this with the detected language, overwriting any label set from the extension
     * match. The null check guards against a label that is not yet bound.
     */
    public void onLanguageDetected(Language language, int relevance) {
        if (this.viewHolder.languageLabel != null) {
            String languageName = language.getLanguageName();
            Logger.i(TAG, "currentLanguage:" + languageName);
            this.viewHolder.languageLabel.setText(languageName);
            this.viewHolder.languageLabel.setVisibility(View.VISIBLE);
        }
    }

    public void onLineClicked(int lineNumber, String content) {

    }

    /**
     * Dismisses the progress shown for large files. It runs after every highlight, whether or not
     * progress was shown.
     */
    public void onFinishCodeHighlight() {
        this.dismissProgress();
    }

    public void onStartCodeHighlight() {

    }

    public void onHighlightProgress(int progress) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading is stopped before the view is destroyed.
        if (this.viewHolder.codeView != null) {
            this.viewHolder.codeView.stopLoading();
            this.viewHolder.codeView.destroy();
        }
    }

    /**
     * Opens the contact selector to forward this message, with the sub id as a string and the file
     * name as share text. The selection returns under REQUEST_CODE_FORWARD.
     */
    protected void onForwardMsg() {
        String shareLink = mFileName;
        ISelectFactory.get().openSelectForMsgForward(this, REQUEST_CODE_FORWARD, 1, this.convId, this.messageId, this.messageSubId + "", null, shareLink);
    }

    protected void toggleFavorite()
    {
        boolean isFavorite = ICollectionFile.get().checkSelectMessageFavoriteState(this.messageId);
        // from type 3: opened from the favorites list
        boolean isFromFavorite = fromType == 3;

        CollectionEntity ce = ICollectionFile.get().getSelectedMessageEntity();
        // Un-favorites only when the message is favorited, a selected collection entity exists and
        // the screen came from favorites, and then the screen closes. Otherwise it adds a
        // favorite, but only for a positive convId; with convId 0 nothing happens.
        if(isFavorite && ce != null && isFromFavorite)
        {
            ICollectionFile.get().cancelFavoriteByLocalId((int)ce.getLocalId());
            finish();
        }
        else
        {
            if(this.convId > 0)
            {
                ICollectionFile.get().addSingleFavoriteItem(this.convId, this.messageId, messageSubId, this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE_LANGUAGE) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                CodeLanguage result = (CodeLanguage) data.getSerializableExtra(ExtraParams.KEY_LANGUAGE);
                if (result != null) {
                    this.viewHolder.codeView.setLanguage(result.getmHighlightCodeLanguage()).apply();
                    this.viewHolder.languageLabel.setText(result.getmLanguageShowName());
                    // Storing the result lets the next language chooser open with it preselected.
                    this.codeLanguage = result;
                }
            }
        }
        else if (requestCode == REQUEST_CODE_CHOOSE_THEME) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                Theme theme = (Theme) data.getSerializableExtra(ExtraParams.KEY_THEME);
                if (theme != null) {
                    // The theme is not stored in a field; chooseTheme reads it back from
                    // codeView.getTheme().
                    this.viewHolder.codeView.setTheme(theme).apply();
                }
            }
        } else if (requestCode == REQUEST_CODE_FORWARD) {
            // A forward is handled only when data is present and the result is RESULT_OK.
            if (data == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                this.forwardSelectedResult(data);
            }
        }
    }

    private void forwardSelectedResult(Intent data) {
        if (data == null) {
            return;
        }
        if (ISelectFactory.get().getSelectedResultFromIntent(data) == null) {
            return;
        }

        // Looks the message up by its ids first. When it is missing and fromType is 3, the
        // favorites entity's message item is used, and the selected image item is the last
        // fallback.
        MessageItem entityModel = MessageManager.getInstance().getMessage(this.convId, this.remoteId, this.messageId, this.messageSubId);
        if (entityModel == null && fromType == 3) {
            SS.report(
                    78502182,
                    "my_favorite_send",
                    1);
            CollectionEntity curEntity = ICollectionFile.get().getSelectedMessageEntity();
            if (curEntity != null) {
                entityModel = curEntity.getMessageItem();
            }
        }
        if (entityModel == null) {
            entityModel = ICollectionFile.get().getSelectedImageItem();
        }
        boolean isSuccess = false;
        // A found item goes through the single-item forward; otherwise forwardMessage gets null.
        // The toast shows only when the call reports success.
        if (entityModel != null) {
            isSuccess = MessageManager.forwardMessageSingle(this, data, entityModel, false, -1);
        } else {
            isSuccess = MessageManager.forwardMessage(this, data, null, false, -1);
        }
        if (isSuccess) {
            ToastUtil.show(2131828134, 1);
        }
    }


    /**
     * Ids match the buttons set in initUI: 1 is back and 16 is the menu. Other ids are ignored.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                this.finish();
                break;

            case 16:
                this.showDropdownMenu(view);
                break;
        }
    }

    private void showDropdownMenu(View anchorView) {
        this.initDropdownMenuOnce();
        this.viewHolder.mDropdownMenu.show(anchorView);
    }

    private void initDropdownMenuOnce() {
        // The menu and its listener are created once, but the item list below is rebuilt on every
        // open, so favorite state and file existence are current each time.
        if (this.viewHolder.mDropdownMenu == null) {
            this.viewHolder.mDropdownMenu = new DropdownMenu(this, getResources().getDimensionPixelSize(2131167086));
            this.viewHolder.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Logger.debug(ShowHighLightCodeActivity.TAG, new Object[]{"onItemClick", position});

                    // Dispatch uses the id given as the third DropdownMenuItem argument, not the
                    // list position, so omitted items do not shift the mapping.
                    switch ((int) id) {

                        case 1:
                            ShowHighLightCodeActivity.this.onForwardMsg();
                            break;

                        case 2:
                            ShowHighLightCodeActivity.this.toggleFavorite();
                            break;

                        case 3:
                            ShowHighLightCodeActivity.this.shareWithSizeCheck();
                            break;

                        case 4:
                            ShowHighLightCodeActivity.this.forwardToCloudDisk4();
                            break;

                        case 5:
                            ShowHighLightCodeActivity.this.chooseTheme();
                            break;

                        case 6:
                            ShowHighLightCodeActivity.this.forwardToQyDisk();
                            break;
                    }
                }
            });
        }

        final List<DropdownMenuItem> menuItems = new ArrayList();
        if (this.messageId > 0L) {
            menuItems.add(new DropdownMenuItem(2131232242, ResourceUtil.getString(2131833852), 1));
            final boolean isFavorite = ICollectionFile.get().checkSelectMessageFavoriteState(this.messageId);
            final boolean isFromFavorite = this.fromType == 3;
            // Uses the same test as toggleFavorite without its entity check. The remove label
            // shows only when the message is favorited and the screen came from favorites.
            final String title = isFavorite && isFromFavorite ? ResourceUtil.getString(2131833849) : ResourceUtil.getString(2131833851);
            menuItems.add(new DropdownMenuItem(2131232235, title, 2));
        }

        // Sharing needs a file id, because the share path locates the downloaded copy through it.
        if (this.fileId != null && this.fileId.length() > 0) {
            menuItems.add(new DropdownMenuItem(2131232308, ResourceUtil.getString(2131824075), 3));
        }

        boolean isCloudValid = ICloudDisk.get().isCloudDiskAppEnabled();
        if (isCloudValid && !TextUtils.isEmpty(this.filePath) && FileUtil.isFileExist(this.filePath)) {
            menuItems.add(new DropdownMenuItem(2131232222, ResourceUtil.getString(2131823485), 4));
        }

        if (IQyDisk.get().isCloudDiskAppEnabled() && !TextUtils.isEmpty(this.filePath) && FileUtil.isFileExist(this.filePath)) {
            menuItems.add(new DropdownMenuItem(2131232284, ResourceUtil.getString(2131831146), 6));
        }

        // setData is skipped when no item qualifies, so the menu keeps whatever data it had
        // before.
        if (menuItems.size() > 0) {
            this.viewHolder.mDropdownMenu.setData(menuItems);
        }
    }

    private void chooseTheme() {
        ChooseCodeLanguageActivity.ChooseParams params = new ChooseCodeLanguageActivity.ChooseParams();
        // Scene 2 opens the chooser in theme mode with the current theme. The pick returns under
        // REQUEST_CODE_CHOOSE_THEME.
        params.scene = 2;
        params.currentTheme = this.viewHolder.codeView.getTheme();
        Intent intent = ChooseCodeLanguageActivity.createIntent(ShowHighLightCodeActivity.this, params);
        ResourceUtil.startActivityForResult(ShowHighLightCodeActivity.this, REQUEST_CODE_CHOOSE_THEME, intent);
    }

    private void forwardToQyDisk() {

        // The file is checked again at click time, since it can change after the menu was built.
        if (TextUtils.isEmpty(this.filePath) || !FileUtil.isFileExist(this.filePath)) {
            return;
        }
        IQyDisk.get().forwardToCloudDisk(this, this.filePath, "");
    }

    private void forwardToCloudDisk4() {

        if (TextUtils.isEmpty(this.filePath) || !FileUtil.isFileExist(this.filePath)) {
            return;
        }
        ICloudDisk.get().forwardToCloudDisk(this, this.filePath, "");
    }

    private void shareToWeChat() {
        SS.reportEvent(78502564, "share_file_wx");
        // Shares the downloaded copy found from fileId, fileTitle and mFileSize. The display name
        // is fileTitle or else the file name, sent with the formatted size and the type derived
        // from fileTypeSource.
        ShareManager.getInstance().shareFileToWeChat(this, FilePathUtil.getDownloadFilePath(this.fileId, fileTitle, this.mFileSize), StringUtil.isEmpty(this.fileTitle) ? this.mFileName : this.fileTitle, FileUtil.formatFileSize(this.mFileSize), FileTypeUtil.getFileType(fileTypeSource), false, null);

    }

    private void shareWithSizeCheck() {
        // The test is strictly greater: exactly 10485760 bytes still shares, while 12582912 bytes
        // (12 MB) shows the dialog and returns without sharing.
        if (this.mFileSize > 10485760L) {// 10 MB limit
            DialogUtil.showDialog(this,
                    ResourceUtil.getString(2131827054, 10L),
                    null,
                    ResourceUtil.getString(2131823994),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                default: {
                                    break;
                                }
                            }

                        }
                    });
            return;
        }

        shareToWeChat();
    }


    /**
     * Views are bound in initUI, and mDropdownMenu stays null until the menu first opens.
     */
    class ViewHolder {
        TopBarView topBarView = null;
        CodeView codeView = null;
        DropdownMenu mDropdownMenu = null;
        ViewGroup languageContainer = null;
        ConfigurableTextView languageLabel = null;
    }
}
