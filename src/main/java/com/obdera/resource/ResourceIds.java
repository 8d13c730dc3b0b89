/*
 * Re-exports layout and view resource ids from the library R class as plain int fields, split into
 * LayoutIds for inflation and ViewIds for lookups inside those layouts. Each field is assigned
 * from the matching R field when its nested class is first initialized, and the two nested classes
 * initialize independently of each other. There are no methods and no state beyond these
 * constants, so every referenced resource must exist in the library or the class does not compile.
 */
package com.obdera.resource;

/**
 * 布局与控件 id 常量
 */
public final class ResourceIds {
	
	/**
	 * Layout ids are read from com.obdera.lib.R, so these fields resolve to that library's resource
	 * values, not the host app's R. Code that uses these names stays valid even if the app's own R
	 * class regenerates with different numbers.
	 */
	public static final class LayoutIds{
		/**
		 * Whether this is a compile-time constant depends on the R field: if it is, javac inlines
		 * the number into callers, which keep the old value until they are recompiled; if it is
		 * not, the field cannot serve as a case label in a switch.
		 */
		public static final int activity_base =com.obdera.lib.R.layout.activity_base;
		public static final int activity_baseweb_layout =com.obdera.lib.R.layout.activity_baseweb_layout;
		public static final int base_activity_layout =com.obdera.lib.R.layout.base_activity_layout;
		public static final int base_x5web_layout =com.obdera.lib.R.layout.base_x5web_layout;
		public static final int exitdialog_view =com.obdera.lib.R.layout.exitdialog_view;
		public static final int fragment_baseweb_layout =com.obdera.lib.R.layout.fragment_baseweb_layout;
		public static final int image_pager_layout =com.obdera.lib.R.layout.image_pager_layout;
		public static final int update_layout =com.obdera.lib.R.layout.update_layout;
		/**
		 * Field names here match the resource names character for character, so renaming only one
		 * side breaks the build; edit both together.
		 */
		public static final int x5_loadingview =com.obdera.lib.R.layout.x5_loadingview;
		public static final int x5web_js_layout =com.obdera.lib.R.layout.x5web_js_layout; 
		public static final int x5web_js_layou_activtity =com.obdera.lib.R.layout.x5web_js_layou_activtity;
		public static final int x5web_layout =com.obdera.lib.R.layout.x5web_layout;
		public static final int x5web_refresh_layout =com.obdera.lib.R.layout.x5web_refresh_layout;
		public static final int xlistview_footer =com.obdera.lib.R.layout.xlistview_footer;
		/**
		 * Last layout entry; a new layout file needs a line here only if callers are to reach it
		 * through this class rather than through R.
		 */
		public static final int xlistview_header =com.obdera.lib.R.layout.xlistview_header;
	}
	/**
	 * View ids from the library R, grouped so that callers can findViewById without importing
	 * com.obdera.lib.R directly. Adding an entry here needs the matching id to exist in the library
	 * resources.
	 */
	public static final class ViewIds{
		/**
		 * View ids come from R.id, where the resource tools give each distinct name its own int
		 * within the package, so distinct names here map to distinct values.
		 */
		public static final int about_app_content =com.obdera.lib.R.id.about_app_content;
		public static final int about_app_icon =com.obdera.lib.R.id.about_app_icon;
		public static final int about_app_name =com.obdera.lib.R.id.about_app_name;
		public static final int about_app_version =com.obdera.lib.R.id.about_app_version;
		public static final int auto =com.obdera.lib.R.id.auto;
		public static final int auto_focus =com.obdera.lib.R.id.auto_focus;
		public static final int backButton =com.obdera.lib.R.id.backButton;
		public static final int base_content =com.obdera.lib.R.id.base_content;
		public static final int base_title=com.obdera.lib.R.id.base_title;
		public static final int base_web_title_view =com.obdera.lib.R.id.base_web_title_view;
		/**
		 * Nothing in this class ties an id to a layout or a view type; which layout contains a
		 * given id is decided by the resource files alone.
		 */
		public static final int decode =com.obdera.lib.R.id.decode;
		public static final int decode_failed =com.obdera.lib.R.id.decode_failed;
		public static final int decode_succeeded =com.obdera.lib.R.id.decode_succeeded;
		public static final int dialog_buttom =com.obdera.lib.R.id.dialog_buttom;
		public static final int dialog_lin =com.obdera.lib.R.id.dialog_lin;
		public static final int dialog_line =com.obdera.lib.R.id.dialog_line;
		public static final int dialog_msg =com.obdera.lib.R.id.dialog_msg;
		public static final int dialog_title =com.obdera.lib.R.id.dialog_title;
		/**
		 * These are written exactly as R.id spells them; the Java field name and the resource name
		 * could differ, but here they are identical throughout.
		 */
		public static final int dilog_left =com.obdera.lib.R.id.dilog_left;
		public static final int dilog_right =com.obdera.lib.R.id.dilog_right;
		public static final int encode_failed =com.obdera.lib.R.id.encode_failed;
		public static final int encode_succeeded =com.obdera.lib.R.id.encode_succeeded;
		public static final int feedback_btn_commit =com.obdera.lib.R.id.feedback_btn_commit;
		public static final int feedback_contact =com.obdera.lib.R.id.feedback_contact;
		public static final int feedback_content=com.obdera.lib.R.id.feedback_content;
		public static final int image_doteroot =com.obdera.lib.R.id.image_doteroot;
		public static final int image_viewpager=com.obdera.lib.R.id.image_viewpager;
		public static final int iv_error_logo=com.obdera.lib.R.id.iv_error_logo;
		public static final int iv_right=com.obdera.lib.R.id.iv_right;
		public static final int launch_product_query=com.obdera.lib.R.id.launch_product_query;
		public static final int leftButton=com.obdera.lib.R.id.leftButton;
		public static final int ll_base_web_error=com.obdera.lib.R.id.ll_base_web_error;
		public static final int logView1=com.obdera.lib.R.id.logView1;
		public static final int nextButton =com.obdera.lib.R.id.nextButton;
		public static final int phone_error_textview =com.obdera.lib.R.id.phone_error_textview;
		public static final int playButton =com.obdera.lib.R.id.playButton;
		public static final int player_txt_biger =com.obdera.lib.R.id.player_txt_biger;
		public static final int player_txt_smaller =com.obdera.lib.R.id.player_txt_smaller;
		public static final int previousButton =com.obdera.lib.R.id.previousButton;
		public static final int progressTextView =com.obdera.lib.R.id.progressTextView;
		public static final int quit =com.obdera.lib.R.id.quit;
		public static final int re_btj =com.obdera.lib.R.id.re_btj;
		public static final int refreshPool =com.obdera.lib.R.id.refreshPool;
		public static final int refreshText=com.obdera.lib.R.id.refreshText;
		public static final int restart_preview=com.obdera.lib.R.id.restart_preview;
		public static final int return_scan_result=com.obdera.lib.R.id.return_scan_result;
		public static final int rightButton=com.obdera.lib.R.id.rightButton;
		/**
		 * The space after id. is ignored by the Java tokenizer, so this reads the same field as
		 * R.id.search_book_contents_failed.
		 */
		public static final int  search_book_contents_failed=com.obdera.lib.R.id. search_book_contents_failed;
		public static final int  search_book_contents_succeeded=com.obdera.lib.R.id. search_book_contents_succeeded;
		public static final int showToolButton=com.obdera.lib.R.id.showToolButton;
		public static final int speedButton=com.obdera.lib.R.id.speedButton;
		public static final int titleTextView=com.obdera.lib.R.id.titleTextView;
		public static final int titlebarTextView=com.obdera.lib.R.id.titlebarTextView;
		public static final int top_layout=com.obdera.lib.R.id.top_layout;
		public static final int trackSeekbar=com.obdera.lib.R.id.trackSeekbar;
		/**
		 * An id declared in several layouts maps to one value, so a lookup with it finds whichever
		 * view carries that id in the hierarchy being searched.
		 */
		public static final int update_btn=com.obdera.lib.R.id.update_btn;
		public static final int update_close=com.obdera.lib.R.id.update_close;
		public static final int update_message=com.obdera.lib.R.id.update_message;
		public static final int update_version=com.obdera.lib.R.id.update_version;
		public static final int web_bar_left=com.obdera.lib.R.id.web_bar_left;
		public static final int web_bar_right=com.obdera.lib.R.id.web_bar_right;
		public static final int web_bar_title=com.obdera.lib.R.id.web_bar_title;
		public static final int web_error_layout=com.obdera.lib.R.id.web_error_layout;
		public static final int web_error_msg=com.obdera.lib.R.id.web_error_msg;
		public static final int web_error_retry=com.obdera.lib.R.id.web_error_retry;
		public static final int web_progressBar=com.obdera.lib.R.id.web_progressBar;
		/**
		 * webview and base_web_wenView are separate resources with separate values; looking up one
		 * in a layout that declares only the other makes findViewById return null.
		 */
		public static final int webview=com.obdera.lib.R.id.webview;
		public static final int x5_shoploading_view=com.obdera.lib.R.id.x5_shoploading_view;
		public static final int base_web_progressBar=com.obdera.lib.R.id.base_web_progressBar;
		public static final int base_web_title=com.obdera.lib.R.id.base_web_title;
		public static final int basex5_refresh=com.obdera.lib.R.id.basex5_refresh;
		public static final int base_web_wenView=com.obdera.lib.R.id.base_web_wenView;
		public static final int x5web_view=com.obdera.lib.R.id.x5web_view;
		public static final int basex5_layout=com.obdera.lib.R.id.basex5_layout;
		public static final int basex5_web=com.obdera.lib.R.id.basex5_web;
		public static final int web_discription=com.obdera.lib.R.id.web_discription;
		public static final int web_filechooser=com.obdera.lib.R.id.web_filechooser;
		/**
		 * findViewById with these ids finds a view only in a hierarchy that contains it, such as
		 * one inflated from a layout declaring these ids.
		 */
		public static final int xlistview_footer_content=com.obdera.lib.R.id.xlistview_footer_content;
		public static final int xlistview_footer_progressbar=com.obdera.lib.R.id.xlistview_footer_progressbar;
		public static final int xlistview_footer_hint_textview=com.obdera.lib.R.id.xlistview_footer_hint_textview;
		
		/**
		 * The blank line above only separates the footer entries from the header entries; field
		 * order carries no meaning, since each value comes from its own R field.
		 */
		public static final int xlistview_header_content=com.obdera.lib.R.id.xlistview_header_content;
		public static final int xlistview_header_userinfo=com.obdera.lib.R.id.xlistview_header_userinfo;
		public static final int xlistview_header_hint_textview=com.obdera.lib.R.id.xlistview_header_hint_textview;
		public static final int xlistview_header_arrow=com.obdera.lib.R.id.xlistview_header_arrow;
		public static final int xlistview_header_progressbar=com.obdera.lib.R.id.xlistview_header_progressbar;
		public static final int xlistview_header_text=com.obdera.lib.R.id.xlistview_header_text;
		/**
		 * Last view entry; removing any entry is only possible once no caller reads it, because
		 * references to a deleted field no longer compile.
		 */
		public static final int xlistview_header_time=com.obdera.lib.R.id.xlistview_header_time;
	}

}
