package cn.jiguang.identity;

/** One frame of a stack trace in a crash report. */
public class StackFrame {
    private String fileName;
    private String function;
    private String module;
    private Integer lineNumber;
    private Integer columnNumber;
    private String absolutePath;
    private String contextLine;
    private Boolean inApp;
    private String packageName;
    private String platform = "java";
    private String imageAddress;
    private String symbolAddress;
    private String instructionAddress;
    private Boolean nativeFrame;
    private String rawFunction;

    public StackFrame(StackTraceElement e, String appPackage) {
        this.fileName = e.getFileName();
        this.function = e.getMethodName();
        this.module = e.getClassName();
        this.lineNumber = e.getLineNumber() >= 0 ? e.getLineNumber() : null;
        this.nativeFrame = e.isNativeMethod();
        this.inApp = appPackage != null && e.getClassName().startsWith(appPackage);
        int dot = e.getClassName().lastIndexOf('.');
        this.packageName = dot > 0 ? e.getClassName().substring(0, dot) : null;
    }

    public String getFileName() { return fileName; }
    public String getFunction() { return function; }
    public String getModule() { return module; }
    public Integer getLineNumber() { return lineNumber; }
    public Integer getColumnNumber() { return columnNumber; }
    public String getAbsolutePath() { return absolutePath; }
    public String getContextLine() { return contextLine; }
    public Boolean getInApp() { return inApp; }
    public String getPackageName() { return packageName; }
    public String getPlatform() { return platform; }
    public String getImageAddress() { return imageAddress; }
    public String getSymbolAddress() { return symbolAddress; }
    public String getInstructionAddress() { return instructionAddress; }
    public Boolean getNative() { return nativeFrame; }
    public String getRawFunction() { return rawFunction; }
}
