/*
 * Resolves every intent in the list through IntentResolver and gathers all matches into one list.
 * It returns that list wrapped in a single-item Observable, so the resolution work happens when
 * call() runs.
 */
package o;

import android.content.Context;
import android.content.Intent;

import com.pspdfkit.internal.ik;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class IntentResolutionCallable implements Callable {
  private Context context;
  private List<Intent> intents;

  @Override
  public final Object call() {
    Context context = this.context;
    List<Intent> intents = this.intents;
    ik.a(context, "context");
    ik.a((Object) intents, "intents");
    ArrayList resolvedIntents = new ArrayList();
    for (Intent intent : intents) {
      // Matches are appended in the order the intents appear in the list.
      resolvedIntents.addAll(IntentResolver.resolve(context, intent));
    }
    return Observable.just(resolvedIntents);
  }

  public IntentResolutionCallable(Context context, List<Intent> intents) {
    this.context = context;
    this.intents = intents;
  }
}
