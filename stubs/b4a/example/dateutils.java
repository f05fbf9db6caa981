// Stand-in for the DateUtils library module (not the real library): the project calls only its
// _process_globals, which has nothing to set here.
package b4a.example;

public class dateutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
