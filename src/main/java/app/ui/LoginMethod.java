package app.ui;

/**
 * Maps login method wire codes 1 to 3 to constants. fromValue returns UNSUPPORTED_VALUE, with code
 * -1, for any other number, such as 0 or 4.
 */
public enum LoginMethod {
  CODE(1),
  OAUTH2(2),
  PASSWORD(3),
  UNSUPPORTED_VALUE(-1);
  
  public int value;
  
  private LoginMethod(int value) {
    this.value = value;
  }
  
  public static LoginMethod fromValue(int value) {
    switch (value) {  
      case 1: 
        return CODE;  
      case 2: 
        return OAUTH2;  
      case 3: 
        return PASSWORD;  
      default: 
        return UNSUPPORTED_VALUE;
    }
  }
}
