package unnamed;

public class ScheduleData {
}
