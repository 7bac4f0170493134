package android.support.v4.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackBuilder implements Iterable<Intent> {
    private static TaskStackBuilderImpl IMPL;

    static {
        // The implementation is picked once, when the class loads, from the running SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            IMPL = new TaskStackBuilderImplHoneycomb();
        } else {
            IMPL = new TaskStackBuilderImplBase();
        }
    }

    public interface SupportParentActivity {
        /**
         * Retrieve the {@link Intent} corresponding to the logical parent of this Activity.
         *
         * @return the logical parent Intent for navigating up
         */
        Intent getSupportParentActivityIntent();
    }

    private final ArrayList<Intent> intents = new ArrayList<Intent>();
    private final Context context;

    interface TaskStackBuilderImpl {
    }

    static class TaskStackBuilderImplBase implements TaskStackBuilderImpl {

    }

    static class TaskStackBuilderImplHoneycomb implements TaskStackBuilderImpl {

    }

    /**
     * Create a stack builder to wrap around the given context. This builder
     * should be called terminally with {@link #startActivities()},
     * although the wrapped context can be used freely before that.
     *
     * @param context context used when constructing the intents and starting
     *              Activities
     * @return TaskStackBuilder instance that will wrap the given Context
     */
    public static TaskStackBuilder create(Context context) {
        return new TaskStackBuilder(context);
    }

    private TaskStackBuilder(Context context) {
        this.context = context;
    }

    /**
     * Add the activity parent chain as specified by manifest &lt;meta-data&gt;
     * elements to the task stack builder.
     *
     * @param sourceActivity source activity
     * @return this TaskStackBuilder for method chaining
     */
    public TaskStackBuilder addParentStack(Activity sourceActivity) {
        // A parent intent supplied by the activity itself wins. Manifest metadata is read only
        // when that is absent or null.
        Intent parent = null;
        if (sourceActivity instanceof SupportParentActivity) {
            parent = ((SupportParentActivity) sourceActivity).getSupportParentActivityIntent();
        }
        if (parent == null) {
            parent = NavUtils.getParentActivityIntent(sourceActivity);
        }
        if (parent != null) {
            ComponentName target = parent.getComponent();
            // An intent with no explicit component is resolved through the package manager so its
            // own ancestors can be walked.
            if (target == null) {
                target = parent.resolveActivity(context.getPackageManager());
            }
            // Ancestors go in before the direct parent, so the stack runs root first and the
            // source's parent last.
            addParentStack(target);
            addNextIntent(parent);
        }
        return this;
    }

    /**
     * Add the activity parent chain as specified by manifest &lt;meta-data&gt;
     * elements to the task stack builder.
     *
     * @param sourceActivityName source activity
     * @return this TaskStackBuilder for method chaining
     */
    public TaskStackBuilder addParentStack(ComponentName sourceActivityName) {
        // Each ancestor is inserted at the same index, pushing the ones already added to the
        // right. Walking C to B to A from C yields [..., A, B]. Intents added earlier stay in
        // front.
        final int insertAt = intents.size();
        try {
            Intent parent = NavUtils.getParentActivityIntent(context, sourceActivityName);
            while (parent != null) {
                intents.add(insertAt, parent);
                parent = NavUtils.getParentActivityIntent(context, parent.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * Add a new Intent to the task stack. The most recently added Intent will
     * be on top of the stack.
     *
     * @param nextIntent intent to add to the task stack of the new context
     * @return this TaskStackBuilder for method chaining
     */
    public TaskStackBuilder addNextIntent(Intent nextIntent) {
        intents.add(nextIntent);
        return this;
    }

    /**
     * Start the task stack constructed by this builder.
     */
    public void startActivities() {
        startActivities(null);
    }

    /**
     * Start the task stack constructed by this builder.
     *
     * @param options Additional options for how the Activity should be started.
     */
    public void startActivities(Bundle options) {
        // An empty stack is rejected because index 0 is used below.
        if (intents.isEmpty()) {
            throw new IllegalStateException(
                    "No intents added to TaskStackBuilder; cannot startActivities");
        }
        Intent[] intentArr = intents.toArray(new Intent[intents.size()]);
        // Only the bottom intent gets NEW_TASK, CLEAR_TASK and TASK_ON_HOME. It is copied, so the
        // stored intent keeps its flags.
        intentArr[0] = new Intent(intentArr[0])
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        // When starting the whole array is not supported, only the top intent is started in a new
        // task, without the stack beneath it.
        if (!ContextCompat.startActivities(context, intentArr, options)) {
            Intent topIntent = new Intent(intentArr[intentArr.length - 1]);
            topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(topIntent);
        }
    }

    @Override
    public Iterator<Intent> iterator() {
        return intents.iterator();
    }
}
