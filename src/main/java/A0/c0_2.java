package A0;

/**
 * A factory that builds d0_2 sources, all sharing one loader, listener, queue and buffer size.
 */
public final class c0_2 implements E_2 {
    public final S2.d_2 allocator;
    public final int bufferSize;
    public final m0.g_2 loader;
    public final b0_2 listener;
    public final Q2.e queue;

    public c0_2(m0.g_2 loader, I0.l_2 extractorsFactory) {
        b0_2 playerEventListener = new b0_2(0, extractorsFactory);
        S2.d_2 allocator = new S2.d_2(1);
        Q2.e queue = new Q2.e(5);
        this.loader = loader;
        this.listener = playerEventListener;
        this.allocator = allocator;
        this.queue = queue;
        // The buffer is 1,048,576 bytes (1 MiB) for every source built here.
        this.bufferSize = 1048576;
    }

    @Override
    public final a_2 b(h0.y_2 mediaItem) {
        // getClass throws NullPointerException when mediaItem.b is null, before the allocator
        // runs.
        mediaItem.b.getClass();
        t0.f_2 keyInfo = this.allocator.b(mediaItem);
        return new d0_2(mediaItem, this.loader, this.listener, keyInfo, this.queue, this.bufferSize);
    }

    @Override
    public final E_2 c(f1.a_2 loadPolicy) {
        return this;
    }

    @Override
    public final E_2 a(boolean z) {
        return this;
    }
}
