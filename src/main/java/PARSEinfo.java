// What STR.parseString finds at the first markup tag of a string: the tag's
// slot in STR.delims (99 for none), the text before the tag, the text inside
// it, and the index just past its end tag.

public class PARSEinfo {

	public int delimType;
	public String str1, str2;
	public int nextIndex;

	public PARSEinfo(int delimType, String str1, String str2, int nextIndex) {
		this.delimType = delimType;
		this.str1 = str1;
		this.str2 = str2;
		this.nextIndex = nextIndex;
	}

}
