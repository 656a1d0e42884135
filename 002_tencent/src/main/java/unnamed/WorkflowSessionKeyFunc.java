package unnamed;

public class WorkflowSessionKeyFunc {
}
