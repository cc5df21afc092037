/*
 * Builds the right-aligned strip of review, option, help and exit buttons on a blue background,
 * handing each button the parent MainView, and disables the option button when a single sign-on
 * session is logged in with the guest role.
 */
package quameza;

import quameza.data.SingleSignOn;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JPanel;

/*
 * リージョン名 : ボタンパネル
 */
class ButtonPanel
	extends JPanel
{
	private ReviewButton			reviewButton;
	private OptionButton			optionButton;
	private HelpButton				helpButton;
	private ExitButton				m_ExitButton;

	// 分離線設定関連 
	private static final int	SEPARATOR_GYAP_X				= 3;
	private static final int	SEPARATOR_GYAP_Y				= 2;

	// コンストラクタ
	ButtonPanel(MainView ipParentPanel)
	{
		// ボタン間、ペインの左右上下の隙間設定
		this.setLayout(new FlowLayout(FlowLayout.RIGHT,5,0));
		// 背景色設定
		this.setBackground(new Color(56,102,196));

		// 各ボタンの生成
		reviewButton = new ReviewButton(ipParentPanel);

		optionButton = new OptionButton(ipParentPanel);

		helpButton = new HelpButton(ipParentPanel);

		m_ExitButton = new ExitButton(ipParentPanel);

		// 各ボタンの配置

		this.add(reviewButton);

		this.add(optionButton);

		this.add(helpButton);

		this.add(m_ExitButton);
		
		SingleSignOn sso = SingleSignOn.get();
		if(sso.getLoginFlag()){
			// The role is checked only when the login flag is set, so without a login every button
			// stays enabled whatever the role is.
			if(sso.getRole().equals("guest")){
				optionButton.setEnabled(false);
			}
		}
	}
	
	public void	setResize(int value,int m)
	{
	}
}
