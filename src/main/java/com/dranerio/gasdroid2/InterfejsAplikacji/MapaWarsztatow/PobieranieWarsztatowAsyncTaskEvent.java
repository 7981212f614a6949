/*
 * Callbacks through which PobierzWarsztaty hands its parsed workshop list, or its failure, to the
 * screen.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.MapaWarsztatow;

import java.util.ArrayList;
import java.util.HashMap;

public interface PobieranieWarsztatowAsyncTaskEvent {
        public void pobranoWarsztaty(ArrayList<HashMap<String, String>> exampleList);
        public void bladPobieraniaWarsztatow();
}
