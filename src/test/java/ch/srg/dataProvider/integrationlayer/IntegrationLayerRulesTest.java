/*
 * Robolectric tests for rules of the integration layer and the Letterbox helpers. They cover the
 * Akamai token provider run against a local IntegrationLayerServer, the image picker's choice and
 * URL decoration, the Rational adapter of IlModule's Gson, and MediaListResult equality. Before
 * each test, a server started with 0 is set as the host property and the dependencies are set up
 * for the application; after each test the server stops and the property is cleared.
 */
package ch.srg.dataProvider.integrationlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.util.Rational;

import ch.srg.srgmediaplayer.utils.ImageCollection;

import ch.srg.dataProvider.integrationlayer.backend.IntegrationLayerServer;
import ch.srg.dataProvider.integrationlayer.data.source.remote.AkamaiTokenDataProvider;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule;
import ch.srg.dataProvider.integrationlayer.model.TokenGson;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaListResult;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;
import ch.srg.srgmediaplayer.utils.LetterboxImagePicker;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ch.srg.srgmediaplayer.utils.PickerRequest;

import java.util.Arrays;
import java.util.Collections;

import ch.srg.srgmediaplayer.utils.PickedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class IntegrationLayerRulesTest {
    private IntegrationLayerServer server;

    @Before
    public void startServer() throws Exception {
        server = new IntegrationLayerServer(0).start();
        System.setProperty(SRGUrlFactory.HOST_PROPERTY, server.getHost());
        SRGLetterboxDependencies.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(SRGUrlFactory.HOST_PROPERTY);
    }

    /**
     * What the token provider reported: the uri it loaded, or the exception it failed with.
     */
    private static final class Outcome implements AkamaiTokenDataProvider.GetUriWithTokenCallback {
        Uri uri;
        SRGMediaPlayerException exception;
        /**
         * Set by either callback; fetch polls this flag to know when the provider has answered.
         */
        boolean done;

        @Override
        public void onTokenLoaded(Call<TokenGson> call, Response<TokenGson> response, Uri uriWithToken) {
            uri = uriWithToken;
            done = true;
        }

        @Override
        public void onTokenLoadFailed(Call<TokenGson> call, Response<TokenGson> response, String mediaIdentifier, SRGMediaPlayerException exception) {
            this.exception = exception;
            done = true;
        }
    }

    /**
     * Runs one token fetch and blocks until a callback sets done. Each round idles the main looper
     * so that callbacks posted to it get delivered, and the test fails after ten seconds.
     */
    private Outcome fetch(String path, boolean ignoreServerError) throws InterruptedException {
        AkamaiTokenDataProvider provider = SRGLetterboxDependencies.getInstance().getTokenDataProvider();
        // Set on every fetch so that a value from an earlier fetch in the same test does not carry
        // over.
        provider.setIgnoreServerError(ignoreServerError);
        Outcome outcome = new Outcome();
        provider.fetch(Uri.parse(server.getHost() + path), "urn:swi:video:42", outcome);
        long end = System.currentTimeMillis() + 10_000;
        while (!outcome.done) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void tokenCoversAllLiveHlsOrTheStreamsParentFolder() throws Exception {
        Uri live = fetch("/hls/playingLive/live1/master.m3u8", false).uri;
        assertTrue(live.getQueryParameter("hdnts").contains("~acl=/hls/playingLive/*~"));
        assertEquals("/hls/playingLive/live1/master.m3u8", live.getPath());
        assertTrue(fetch("/hls/vod/42/master.m3u8", false).uri.getQueryParameter("hdnts").contains("~acl=/hls/vod/42/*~"));
    }

    @Test
    public void refusedTokenFallsBackToTheUnsignedUriOnlyWhenServerErrorsAreIgnored() throws Exception {
        // With server errors ignored, a refused token gives back the unsigned uri unchanged;
        // otherwise there is no uri but a TOKEN exception whose message names the HTTP status.
        Outcome ignored = fetch("/hls/unknown/master.m3u8", true);
        assertEquals(server.getHost() + "/hls/unknown/master.m3u8", ignored.uri.toString());

        Outcome refused = fetch("/hls/unknown/master.m3u8", false);
        assertNull(refused.uri);
        assertEquals(SRGMediaPlayerException.Reason.TOKEN, refused.exception.getReason());
        assertEquals("token error HTTP 403", refused.exception.getMessage());

        // With the server stopped the request cannot connect. Ignored errors still give the path,
        // while otherwise the TOKEN exception carries the connection failure as its cause.
        server.stop();
        assertEquals("/hls/vod/42/master.m3u8", fetch("/hls/vod/42/master.m3u8", true).uri.getPath());
        Outcome unreachable = fetch("/hls/vod/42/master.m3u8", false);
        assertEquals(SRGMediaPlayerException.Reason.TOKEN, unreachable.exception.getReason());
        assertNotNull(unreachable.exception.getCause());
    }

    @Test
    public void pickerTakesTheSecondImageDecoratedAndSquare() {
        LetterboxImagePicker picker = new LetterboxImagePicker();
        PickerRequest request = new PickerRequest("poster", 300);
        PickedImage first = new PickedImage(Uri.parse("https://img.example/show"), 0, 0);
        PickedImage second = new PickedImage(Uri.parse("https://img.example/video"), 0, 0);
        // With a single image the picker returns null.
        assertNull(picker.onPickImage(new ImageCollection(Collections.singletonList(first)), request));
        // With two images it takes the second, scales it to width 400 and adds a square crop of
        // the requested 300.
        assertEquals("https://img.example/video/scale/width/400?crop=300x300",
                picker.onPickImage(new ImageCollection(Arrays.asList(first, second)), request).uri.toString());
    }

    @Test
    public void rationalSerializerWritesAndReadsNumeratorColonDenominator() {
        Gson gson = new IlModule().providerGson();
        // Written as numerator colon denominator, and read back the same way.
        assertEquals("\"16:9\"", gson.toJson(new Rational(16, 9)));
        assertEquals(new Rational(4, 3), gson.fromJson("\"4:3\"", Rational.class));
        try {
            gson.fromJson("\"wide\"", Rational.class);
            fail();
        } catch (JsonParseException expected) {
            // A string that is not a number ratio fails with a JsonParseException that wraps a
            // NumberFormatException.
            assertTrue(expected.getCause() instanceof NumberFormatException);
        }
    }

    @Test
    public void mediaListResultsWithoutATotalCompareAsEqual() {
        Gson gson = new Gson();
        // Two results parsed from an empty object, with no total, must still be equal.
        assertEquals(gson.fromJson("{}", MediaListResult.class), gson.fromJson("{}", MediaListResult.class));
    }
}
