package unnamed;

/**
 * Picture sizes of the watch (command -37), big-endian words: the album picture (width by height)
 * and its shrunk copy (cropWidth by cropHeight), then the dial picture and its shrunk copy, the
 * map picture, and two more words.
 */
public class CropParams {
    public int width;
    public int height;
    public int cropWidth;
    public int cropHeight;
    public int fifthWord;
    public int sixthWord;
    public int seventhWord;
    public int eighthWord;
    public int ninthWord;
    public int tenthWord;
    public int eleventhWord;
    public int twelfthWord;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public void setFifthWord(int fifthWord) {
        this.fifthWord = fifthWord;
    }

    public void setSixthWord(int sixthWord) {
        this.sixthWord = sixthWord;
    }

    public void setSeventhWord(int seventhWord) {
        this.seventhWord = seventhWord;
    }

    public void setEighthWord(int eighthWord) {
        this.eighthWord = eighthWord;
    }

    public void setNinthWord(int ninthWord) {
        this.ninthWord = ninthWord;
    }

    public void setTenthWord(int tenthWord) {
        this.tenthWord = tenthWord;
    }

    public void setEleventhWord(int eleventhWord) {
        this.eleventhWord = eleventhWord;
    }

    public void setTwelfthWord(int twelfthWord) {
        this.twelfthWord = twelfthWord;
    }
}
