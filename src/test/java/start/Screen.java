package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Phone;

/** What the start commands share: the phone's part, the launcher started as the manifest names it, the screen printed. */
final class Screen {

	private Screen() {
	}

	/** starts the stand-in server, grants the permissions, sets the IMEI, then starts the launcher activity named */
	static Activity launch(String launcher) throws Exception {
		Phone.setUp();
		// The package limits the query to this app's own launcher activities.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0))
			if (info.activityInfo.name.equals(launcher)) {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher);
				// Started with the MAIN launcher intent, as the home screen would start it.
				Activity activity = Robolectric.buildActivity(type, main).setup().get();
				// Lets background tasks finish so the printed screen shows their results.
				Phone.idle();
				return activity;
			}
		throw new IllegalStateException(launcher + " is not a launcher of the manifest");
	}

	/** prints the screen: the activity, then text and hints of every visible view (and of a dialog on top) */
	static void print(Activity activity) {
		System.out.println("=== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
		print(activity.getWindow().getDecorView(), "  ");
		// Peek leaves the started intent in place for any later check.
		Intent next = shadowOf(activity).peekNextStartedActivity();
		if (next != null && next.getComponent() != null)
			System.out.println("=== started next: " + next.getComponent().getClassName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed; only one still showing is printed.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("=== dialog");
			print(dialog.getWindow().getDecorView(), "  ");
		}
	}

	static void print(View view, String indent) {
		// A hidden view hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String line = view.getClass().getSimpleName() + ": " + text.getText();
			// The hint is shown in brackets only while the text is empty; a view with neither
			// prints no line, though its children are still walked.
			if (text.getHint() != null && text.getText().length() == 0)
				line += "[" + text.getHint() + "]";
			if (text.getText().length() > 0 || text.getHint() != null)
				System.out.println(indent + line);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
