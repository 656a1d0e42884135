package unnamed;

/** A JsFuncCheckApi3rd that decides by the permission of a page's bridge (api). */
public abstract class JsFuncCheckApi3rdBase implements JsFuncCheckApi3rd {

    protected final FilePreviewer.ApiContext api;

    public JsFuncCheckApi3rdBase(FilePreviewer previewer) {
        this.api = previewer.getJsApiContext();
    }
}
