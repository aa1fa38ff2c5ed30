package ir.melrivia.app;

/**
 * Holder of the component types DaggerAppComponent implements. Each one adds nothing to its
 * ComponentBase; DaggerAppComponent's *Impl classes supply the bodies.
 */
public final class MelriViaApplication_HiltComponents {
  private MelriViaApplication_HiltComponents() {
  }

  public abstract static class SingletonComponent extends SingletonComponentBase {
  }

  public abstract static class ActivityRetainedComponent extends ActivityRetainedComponentBase {
  }

  public abstract static class ActivityComponent extends ActivityComponentBase {
  }

  public abstract static class FragmentComponent extends FragmentComponentBase {
  }

  public abstract static class ViewComponent extends ViewComponentBase {
  }

  public abstract static class ViewWithFragmentComponent extends ViewWithFragmentComponentBase {
  }

  public abstract static class ViewModelComponent extends ViewModelComponentBase {
  }

  public abstract static class ServiceComponent extends ServiceComponentBase {
  }
}
