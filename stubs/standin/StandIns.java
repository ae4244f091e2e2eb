// Stand-in launcher: starts the panel stand-in, then the account backend stand-in pointed at it,
// and prints both urls. Arguments: [backendPort [panelPort]], defaults 8180 and 8181; the data
// files are stubs/data/backend.json and stubs/data/panel.json under the working directory.
package standin;

import java.io.IOException;
import java.nio.file.Path;

public final class StandIns {
    private StandIns() {}

    public static void main(String[] args) throws IOException {
        int backendPort = args.length > 0 ? Integer.parseInt(args[0]) : 8180;
        int panelPort = args.length > 1 ? Integer.parseInt(args[1]) : 8181;
        PanelServer panel = PanelServer.start(panelPort, Path.of("stubs/data/panel.json"));
        BackendServer backend = BackendServer.start(backendPort, Path.of("stubs/data/backend.json"), panel.url());
        System.out.println("panel   " + panel.url());
        System.out.println("backend " + backend.url());
    }
}
