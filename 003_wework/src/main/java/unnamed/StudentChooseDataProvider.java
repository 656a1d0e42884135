package unnamed;

public class StudentChooseDataProvider {
}
