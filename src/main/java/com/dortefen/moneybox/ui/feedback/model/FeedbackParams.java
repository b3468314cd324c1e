/*
 * Feedback request parameters: req, plus an inner FeedbackContent holding the text and three
 * picture URL fields, each starting as an empty string.
 */
package com.dortefen.moneybox.ui.feedback.model;

import com.dortefen.moneybox.beans.Params;

public class FeedbackParams extends Params {

	public class FeedbackContent extends Params
	{
		public String feedContent= "";
		public String picUrl1= "";
		public String picUrl2= "";
		public String picUrl3= "";
	}

	public String req;
}
