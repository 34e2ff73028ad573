// Replacement (missing from the tree): queued by a LorvevelMmiManager method that nothing in the tree calls; its command is not known from the code, so it sends nothing and ends unanswered.
package com.lorvevel.libmmi.stage;

import com.lorvevel.libmmi.LorvevelMmiManager;

public class SingleByteStage extends MmiStage2 {
    public SingleByteStage(LorvevelMmiManager manager, byte param) {
        super(manager);
    }

}
