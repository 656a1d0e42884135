package unnamed;

public class ShowImagePrintParam {
}
