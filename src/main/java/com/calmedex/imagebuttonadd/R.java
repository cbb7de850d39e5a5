package com.calmedex.imagebuttonadd;

public final class R {
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f080000;
		public static final int activity_vertical_margin = 0x7f080001;
	}
	public static final class drawable {
		public static final int ic_empty = 0x7f020033;
		public static final int ic_error = 0x7f020034;
		public static final int ic_launcher = 0x7f020035;
		public static final int ic_stub = 0x7f02003a;
	}
	public static final class id {
		public static final int action_settings = 0x7f0b003e;
	}
	public static final class layout {
		public static final int activity_main = 0x7f030004;
	}
	public static final class menu {
		public static final int main = 0x7f0c0003;
	}
	public static final class string {
		public static final int action_settings = 0x7f06001b;
		public static final int app_name = 0x7f06001a;
		public static final int hello_world = 0x7f06001c;
	}
	public static final class style {

		public static final int AppBaseTheme = 0x7f090000;


	}
}
