// Replacement (missing from the tree): queued by a LorvevelMmiManager method that nothing in the tree calls; its command is not known from the code, so it sends nothing and ends unanswered.
package com.lorvevel.libmmi.stage;

import com.lorvevel.libmmi.LorvevelMmiManager;

public class TripleByteStage extends MmiStage2 {
    public TripleByteStage(LorvevelMmiManager manager, byte param1, byte param2, byte param3) {
        super(manager);
    }

}
