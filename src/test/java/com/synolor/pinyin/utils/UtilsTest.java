/*
 * Robolectric-run unit tests for the app's small helpers. Each test calls static utilities with
 * fixed inputs and checks the exact output, including the null, missing and out-of-range cases. No
 * state is shared between tests: the temp file and the JSON strings are built inside each test.
 * The Glide test runs under an xhdpi configuration so that its density-dependent pixel values are
 * fixed.
 */
package com.synolor.pinyin.utils;

import static org.junit.Assert.*;

import com.basis.entity.User;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.synolor.pinyin.base.FlexResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void formatUtil_cleansOnlyTheName() {
        // Spaces and parentheses are dropped from the last path segment, while the folder part
        // "h/x/" is kept as given.
        assertEquals("h/x/myfile1.pdf", FormatUtil.clean("h/x/my file(1).pdf"));
        // The space, hyphen and underscore vanish, but the Chinese characters and the ".txt"
        // extension stay.
        assertEquals("拼音a.txt", FormatUtil.name("拼音 a-_.txt"));
    }

    @Test
    public void md5_ofAKnownText_itsFile_andNullForAMissingFile() throws Exception {
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "hello".getBytes());
        String md5 = "5d41402abc4b2a76b9719d911017c592";
        assertEquals(md5, HashUtil.getMD5String("hello"));
        assertEquals(md5, HashUtil.getMD5String(file));
        // A path that does not exist must give null rather than throw, which is why ".gone" is
        // appended to a file known to exist.
        assertNull(HashUtil.getMD5String(new File(file.getPath() + ".gone")));
    }

    private static int num(String url) {
        // Takes the digits before ".png" at the end of the URL, so ".../HeaderImage/7001.png"
        // gives 7001; a URL without that shape is left unchanged by replaceAll, and parseInt then
        // throws, failing the test.
        return Integer.parseInt(url.replaceAll(".*/(\\d+)\\.png", "$1"));
    }

    @Test
    public void iconUrls_wrapByIndex_andRandomOnesStayInRange() {
        // Both checks are consistent with wrapping the index by the range size: 24 % 24 = 0 gives
        // the first head, 7001, and 5 % 4 = 1 gives 8000 + 1.
        assertEquals("https://assets.example/HeaderImage/7001.png", IconUtil.head(24));
        assertEquals(8001, num(IconUtil.group(5)));
        // A hundred draws make it likely that each random picker reaches many values; each value
        // only has to stay within its inclusive bounds.
        for (int i = 0; i < 100; i++) {
            int h = num(IconUtil.head()), g = num(IconUtil.group()), c = num(IconUtil.comment()), z = num(IconUtil.clazz());
            assertTrue(h >= 7001 && h <= 7024 && g >= 8000 && g <= 8003 && c >= 4026 && c <= 4060 && z >= 9000 && z <= 9004);
        }
    }

    @Test
    public void lableUtil_mapsPositionsAndTypes() {
        int[] types = {0, 1, 2, 3, 4, 5, 0};
        // Reading through types[i + 1], positions 0 to 4 give types 1 to 5, while the out-of-range
        // positions -1 and 5 both give 0.
        for (int i = -1; i <= 5; i++) assertEquals(types[i + 1], LableUtil.posToType(i));
        int[] pos = {0, 1, 0, 2, 4, 3, 0};
        // From pos[t], types 0, 2 and 6 all give position 0, while 1→1, 3→2, 4→4 and 5→3.
        for (int t = 0; t <= 6; t++) assertEquals(pos[t], LableUtil.typeToPos(t));
    }

    @Test
    public void listUtils_treatNullAndOutOfRangeAsEmpty() {
        List<String> list = Arrays.asList("a", "b");
        assertEquals("b", ListUtils.get(list, 1));
        assertNull(ListUtils.get(list, 2));
        assertNull(ListUtils.get(list, -1));
        assertNull(ListUtils.get(null, 0));
        // size(null) is 0 and empty(null) is true, so callers need no null check before asking for
        // a count.
        assertTrue(ListUtils.size(null) == 0 && ListUtils.empty(null) && ListUtils.noEmpty(list));
    }

    @Test
    public void gsonDoubleInteger_keepsNumbersAsJsonElements() {
        // Parsing into a raw HashMap with this Gson must leave each number as a JsonElement rather
        // than Gson's default Double, so that 3 prints as "3" and not "3.0".
        HashMap<?, ?> map = GsonDoubleInteger.getGson().fromJson("{\"a\":3,\"b\":1.5}", HashMap.class);
        assertEquals("3", ((JsonElement) map.get("a")).toString());
        assertEquals(1.5, ((JsonElement) map.get("b")).getAsDouble(), 0);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void glideUtils_cornerInDpOnCenterCrop_andCircle() {
        // Under xhdpi the density is 2, so corner(8) must equal a center crop followed by rounded
        // corners of 16 pixels.
        assertEquals(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16)),
                GlideUtils.corner(8));
        assertEquals(new RequestOptions().transforms(new CircleCrop()), GlideUtils.circle());
    }

    @Test
    public void flexResponse_getsTypedDataOrNull() {
        Gson gson = new Gson();
        // A code of "200" with an object in data must give a User read from that object.
        FlexResponse ok = gson.fromJson("{\"code\":\"200\",\"data\":{\"nickname\":\"n\"}}", FlexResponse.class);
        User user = ok.get(User.class);
        assertEquals("n", user.getNickname());
        // A null data with a success code, and a failure code with no data, must both give null
        // rather than throw.
        assertNull(gson.fromJson("{\"code\":\"200\",\"data\":null}", FlexResponse.class).get(User.class));
        assertNull(gson.fromJson("{\"code\":\"500\"}", FlexResponse.class).get(User.class));
    }
}
