package androidx.media3.common.audio;

public final class a implements Runnable {
    public final int c;
    public final Object i;

    public a(int opcode, Object callback) {
        this.c = opcode;
        this.i = callback;
    }

    public final void run() {
        // c selects the call. i must be an AudioBecomingNoisyManager for 0 and 1, and its
        // AudioBecomingNoisyReceiver for any other value.
        switch (this.c) {
            case 0:
                AudioBecomingNoisyManager.a((AudioBecomingNoisyManager) this.i);
                return;
            case 1:
                AudioBecomingNoisyManager.b((AudioBecomingNoisyManager) this.i);
                return;
            default:
                AudioBecomingNoisyManager.AudioBecomingNoisyReceiver.a((AudioBecomingNoisyManager.AudioBecomingNoisyReceiver) this.i);
        }
    }
}
