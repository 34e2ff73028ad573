/*
 * Moves raw link packets through a log parser on a background thread. enqueueRaw adds packets to
 * rawQueue, and ReaderThread polls them one at a time and passes each to feedBytes. The thread
 * then hands one queued parser input to processBytes and forwards one parser output line to the
 * dispatcher. selectParser must run before start, since the thread uses the parser. start must run
 * before enqueueRaw, which drops packets while rawQueue is null. stop clears the capture flag and
 * stops the parser, and the thread then leaves its loop.
 */
package com.lorvevel.liblogdump;

import android.content.Context;

import com.lorvevel.liblogdump.ancdump.AncDumpParser;
import com.lorvevel.liblogdump.minidump.LogDumpParser;
import com.lorvevel.liblogdump.onlinedump.OnlineLogParser;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RawLinkReader {
    private static String TAG = "AirorhaLinkDbgLogRaw";
    /**
     * Controls the reader loop: start and resume set it, stop and clearQueue clear it.
     */
    private boolean bCapturing;
    private DumpManager dumpHub;
    private String instruction;
    private String logName;
    private LorvevelLogger logger;
    private AbstractLogParser parser;
    private AbstractLogParser.Type parserType;
    private BlockingQueue<byte[]> rawQueue;
    private ReaderThread readerThread;

    class ReaderThread extends Thread {
        ReaderThread() {
        }

        @Override
        public final void run() {
            while (RawLinkReader.this.bCapturing) {
                // Holds the reader's own monitor, which enqueueRaw and parseRaw also take, so
                // enqueueing waits while a packet is processed; parseRaw re-enters the same lock.
                synchronized (RawLinkReader.this) {
                    if (RawLinkReader.this.rawQueue != null) {
                        if (RawLinkReader.this.rawQueue.size() > 0) {
                            byte[] packet = (byte[]) RawLinkReader.this.rawQueue.poll();
                            RawLinkReader.this.parser.feedBytes(packet);
                            if (packet != null) {
                                byte[] input = RawLinkReader.this.parser.pollInput();
                                if (input != null) {
                                    RawLinkReader.this.parseRaw(input);
                                }
                                // At most one output line is forwarded per raw packet; later lines
                                // wait for later packets.
                                if (RawLinkReader.this.parser.getOutputCount() > 0 && RawLinkReader.this.dumpHub.listenerMgr != null) {
                                    if (RawLinkReader.this.parserType == AbstractLogParser.Type.Onlinedump) {
                                        RawLinkReader.this.dumpHub.listenerMgr.notifyOnlineFragment(RawLinkReader.this.parser.pollOutput().trim());
                                    }else{
                                        RawLinkReader.this.dumpHub.listenerMgr.notifyExceptOnlineFragment(RawLinkReader.this.parser.pollOutput().trim());
                                    }
                                }
                                // With the online parser, every processed packet also sends
                                // broadcastCleared, whether or not a line was forwarded.
                                if (RawLinkReader.this.parserType == AbstractLogParser.Type.Onlinedump && RawLinkReader.this.dumpHub.listenerMgr != null) {
                                    RawLinkReader.this.dumpHub.listenerMgr.broadcastCleared();

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public RawLinkReader(DumpManager caller, String instruction, String logName) {
        this.dumpHub = caller;
        this.instruction = instruction;
        this.logName = logName;
        this.logger = LorvevelLogger.getInstance();
    }

    public final synchronized void enqueueRaw(byte[] packet) {
        if (this.rawQueue != null) {
            this.rawQueue.add(packet);
        }
    }

    /**
     * Drops pending packets and ends the reader loop. Clearing the field does not stop the thread
     * itself, and unlike stop, the parser is not stopped.
     */
    public final void clearQueue() {
        synchronized (this.rawQueue) {
            if (this.rawQueue != null) {
                this.rawQueue.clear();
            }
            if (this.readerThread != null) {
                this.readerThread = null;
            }
            this.bCapturing = false;
        }
    }

    /**
     * Mimidump and Offlinedump share LogDumpParser; instruction and logName go into init's path
     * and logLevel arguments.
     */
    public final void selectParser(Context context, AbstractLogParser.Type parserType) {
        this.logger.d(TAG, "changeParser: " + parserType);
        this.parserType = parserType;
        switch (parserType) {
            case Mimidump:
            case Offlinedump:
                this.parser = new LogDumpParser();
                break;
            case Onlinedump:
                this.parser = new OnlineLogParser();
                break;
            case AncDump:
                this.parser = new AncDumpParser();
                break;
        }
        this.parser.init(context, this.instruction, this.logName);
    }

    /**
     * Only sets the flag and starts no thread, so once the reader thread has left its loop, only
     * start resumes reading.
     */
    public final void resume() {
        synchronized (this.rawQueue) {
            this.bCapturing = true;
        }
    }

    public final String getParserInfo() {
        return this.parser.getState();
    }

    /**
     * On any exception from processBytes, the message is logged and stop runs, ending the reader
     * loop after the current pass.
     */
    public final synchronized void parseRaw(byte[] data) {
        try {
            this.parser.processBytes(data);
        } catch (Exception ex) {
            this.logger.d(TAG, ex.getMessage());
            stop();
        }
    }

    public final void sendCommand(String cmd, String metadata) {
        this.parser.sendCommand(cmd, metadata);
    }

    /**
     * Each call makes a new reader thread and a new queue, discarding packets still held by an
     * earlier queue.
     */
    public final void start() {
        this.bCapturing = true;
        this.rawQueue = new LinkedBlockingQueue<>();
        this.readerThread = new ReaderThread();
        this.readerThread.start();
    }

    public final void stop() {
        synchronized (this.rawQueue) {
            this.bCapturing = false;
            if (this.parser != null) {
                this.parser.stop();
            }
        }
    }
}
