/*
 * Stand-in back end (see StandInServer): live rooms, anchors, assistants, mutes and the chat.
 */
package standin;

final class LiveApi {

    private LiveApi() {
    }

    static void register(StandInServer server) {
    }
}
