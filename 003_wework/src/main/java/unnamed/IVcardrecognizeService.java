package unnamed;

public class IVcardrecognizeService {
}
