/*
 * Part of the server stand-in (see StubServer): the wallet and points paths.
 */
package stubserver;

class WalletApi {

    static void register(StubServer server) {
    }
}
