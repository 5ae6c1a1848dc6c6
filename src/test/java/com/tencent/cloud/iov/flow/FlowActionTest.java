/*
 * Exercises the flow framework with a small loader, presenter and view defined here. GreetFlowView
 * observes a Robolectric FragmentActivity's lifecycle. The tests check three things: host
 * lifecycle events reach the view's hooks and its presenter; the loader's value reaches the
 * presenter's observer; and presenter actions land in view methods. Each hook appends a string to
 * an mEvents list, and the tests compare those lists as text. setUp installs an
 * AnnotationActionHandler in ActionManager before building the view, so actions have the @Action
 * route when an interface has no $ActionDispatcher.
 */
package com.tencent.cloud.iov.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.ar.melvono.alfaromeo.account.view.IAccountBaseView;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.action.ActionManager;
import com.tencent.cloud.iov.action.AnnotationActionHandler;
import com.tencent.cloud.iov.flow.loader.impl.BaseFlowLoader;
import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.presenter.impl.BaseFlowPresenter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.flow.view.impl.BaseFlowView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A flow view follows its host's lifecycle, and its presenter's actions reach its methods through
 * an interface's $ActionDispatcher or, lacking one, its @Action methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowActionTest {

    /** Has no $ActionDispatcher class: served from @Action. */
    public interface IGreetView {
        @Action("greet")
        void greet(String name);
    }

    /**
     * Emits the single value "loaded" and completes; the presenter's observer records it.
     */
    public static class GreetLoader extends BaseFlowLoader<String> {
        @Override
        protected Observable<String> getDataObservable() {
            return Observable.just("loaded");
        }
    }

    public static class GreetPresenter extends BaseFlowPresenter<String, GreetLoader> {
        /**
         * Ordered record for the presenter: "loaded" from onNext and "destroy" from onDestroy, so
         * the lifecycle test expects "[loaded, destroy]".
         */
        final List<String> mEvents = new ArrayList<>();

        @Override
        protected GreetLoader createLoader() {
            return new GreetLoader();
        }

        @Override
        protected Observer<String> createObserver() {
            // Only onNext records; errors and completion are ignored, so a failing load shows up
            // only as a missing "loaded".
            return new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(String s) {
                    mEvents.add(s);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            };
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mEvents.add("destroy");
        }
    }

    public static class GreetFlowView extends BaseFlowView<GreetPresenter>
            implements IGreetView, IAccountBaseView {
        final List<String> mEvents = new ArrayList<>();
        /**
         * Set by onRequestException; the dispatcher test compares it by identity with the thrown
         * error.
         */
        Throwable mException;

        public GreetFlowView(Activity activity) {
            super(activity);
        }

        public GreetFlowView(Activity activity, IContentViewContainer container) {
            super(activity, container);
        }

        @Override
        protected GreetPresenter createPresenter() {
            return new GreetPresenter();
        }

        /**
         * Only create, resume and destroy are recorded; there are no start, pause or stop
         * overrides, so those steps add nothing to the list.
         */
        @Override
        public void onCreate() {
            super.onCreate();
            mEvents.add("create");
        }

        @Override
        public void onResume() {
            super.onResume();
            mEvents.add("resume");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mEvents.add("destroy");
        }

        @Override
        public void greet(String name) {
            mEvents.add("greet " + name);
        }

        /**
         * Receives the "request_exception" action routed through IAccountBaseView's dispatcher.
         */
        @Override
        public void onRequestException(Throwable e) {
            mException = e;
        }
    }

    /**
     * The controller is built but not advanced in setUp; each test drives the host lifecycle as
     * far as it needs.
     */
    private ActivityController<FragmentActivity> mController;
    private GreetFlowView mView;

    @Before
    public void setUp() {
        ActionManager.initActionHandler(new AnnotationActionHandler());
        mController = Robolectric.buildActivity(FragmentActivity.class);
        mView = new GreetFlowView(mController.get());
        // Adding the view as a lifecycle observer is what links the activity to the view; without
        // it none of the view's hooks would run.
        mController.get().getLifecycle().addObserver(mView);
    }

    @Test
    public void hostLifecycleReachesFlowViewAndPresenter() {
        // The assertions follow resume directly with no looper idle, so the presenter must already
        // have received "loaded" by then.
        mController.create().start().resume();
        assertEquals("[create, resume]", mView.mEvents.toString());
        GreetPresenter presenter = mView.getPresenter();
        assertEquals("[loaded]", presenter.mEvents.toString());

        // Pause and stop record nothing; destroy appends "destroy" to both the view's and the
        // presenter's lists.
        mController.pause().stop().destroy();
        assertEquals("[create, resume, destroy]", mView.mEvents.toString());
        assertEquals("[loaded, destroy]", presenter.mEvents.toString());
    }

    @Test
    public void presenterActionReachesViewThroughDispatcher() throws ClassNotFoundException {
        // IAccountBaseView is served by its present dispatcher class
        Class.forName(IAccountBaseView.class.getName() + "$ActionDispatcher");
        // The host is created before getPresenter is used, as in every action test here.
        mController.create();
        IllegalStateException error = new IllegalStateException("offline");
        // the path CommonExceptionObserver takes on a failed request
        mView.getPresenter().onAction("request_exception", error);
        // assertSame requires the very instance passed to onAction, not an equal one.
        assertSame(error, mView.mException);
    }

    @Test
    public void presenterActionReachesViewThroughActionAnnotation() {
        mController.create();
        // Goes through getActionListener rather than the presenter's onAction; the argument "Ann"
        // arrives as name, giving the event "greet Ann".
        mView.getPresenter().getActionListener().onAction("greet", "Ann");
        assertTrue(mView.mEvents.contains("greet Ann"));
    }
}
