/*
 * Turns the "events" string in a bundle into broadcasts. The string is parsed as a JSON list, and
 * each entry is rendered as a template with fresh render values. Each result goes out as the
 * "target" extra of an execute-function intent through the shared broadcast manager.
 */
package o;

import android.content.Intent;
import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.helpers.NotificationHelper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import internal.ServiceLocator;

public final class EventsTask extends BackgroundJob {
    private Bundle bundle;

    public EventsTask(Bundle bundle2) {
        NotificationHelper.getInstance();
        bundle = bundle2;
    }

    @Override
    public final void execute() {
        ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
        String string = bundle.getString("events");
        List arrayList = new ArrayList();
        if (string != null) {
            try {
                arrayList.addAll(mapper.readValue(string, List.class));
            } catch (Exception unused) {
                // If the string is not a JSON list, it is kept whole as one event, so "abc" yields
                // one broadcast.
                if (string != null) {
                    arrayList.add(string);
                }
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each entry is cast to String here, outside the try block below.
            String next = (String) it.next();
            RenderValues renderValues = new RenderValues();
            // A failed render or send drops only this event, and later events are still broadcast.
            try {
                Intent intent = new Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION");
                intent.putExtra("target", MustacheHelper.render(next, renderValues));
                ServiceLocator.getBroadcastManager().sendBroadcast(intent);
            } catch (Exception unused2) {
            }
        }
        bundle.getString("notification");
        // The payload values are read but not used
        try {
            Map map = mapper.readValue(bundle.getString("payload"), Map.class);
            map.get("flushrepl");
            map.get("type");
            map.get("eid");
            map.get("pid");
        } catch (Exception unused3) {
        }
    }
}
