// Replacement (missing from the tree): the find-me stage; the code in the build uses only its name (the stage name reported when it succeeds), so it sends nothing.
package com.lorvevel.libmmi.stage;

import com.lorvevel.libmmi.LorvevelMmiManager;

public class FindMeStage extends MmiStage2 {
    public FindMeStage(LorvevelMmiManager manager) {
        super(manager);
    }
}
