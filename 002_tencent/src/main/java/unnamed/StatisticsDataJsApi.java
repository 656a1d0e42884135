package unnamed;

public class StatisticsDataJsApi {
}
