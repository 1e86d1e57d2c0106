// Stand-in for the Baidu OCR SDK's GeneralResult: the words found in an image.
package com.baidu.ocr.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class GeneralResult {

    private final List<Word> wordList = new ArrayList<Word>();

    public List<Word> getWordList() {
        return wordList;
    }
}
