// Plain stand-in for one of the media3 exceptions the unused WAV sample writer declares.
package m0;

public class u_2 extends java.io.IOException {
}
