// Plain stand-in for the profile installer's result task: delivers (code, data) to the callback of
// the app.profileinstaller.DeviceProfileWriter it was made for.
package profileinstaller;

import java.io.Serializable;

public final class ResultTask implements Runnable {
    private final int code;
    private final Object target;
    private final Object data;

    public ResultTask(int code, int kind, Object target, Object data) {
        this.code = code;
        this.target = target;
        this.data = data;
    }

    @Override
    public void run() {
        ((app.profileinstaller.DeviceProfileWriter) target).diagnostics.onResultReceived(code, (Serializable) data);
    }
}
