// Replacement (missing from the tree): the ANC user-trigger algorithm library's state as the SDK control reads it; the algorithm itself is not in the tree, so init reports it missing.
package anc;

public final class AncRuntimeState {
    /** Filter the last user trigger chose. */
    public static int userTriggerFilter;
    public static String lastError = "";

    private AncRuntimeState() {
    }

    public static boolean init(String inputPath, String outputPath) {
        lastError = "the ANC user-trigger algorithm is not in this build";
        return false;
    }

    public static int getLibVersion() {
        return 0;
    }

    /** 1: parameter error, 2: version error; the library is missing, so a parameter error. */
    public static int checkFileStatus() {
        return 1;
    }
}
